// Stand-in for com.soundcloud.android.crop.SelfImageLoader (the app makers' own addition to the crop library,
// not served by any registry): shows an image url in an ImageView through Universal Image Loader.
package com.soundcloud.android.crop;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SelfImageLoader {

	public static void displayImage(String url, ImageView iv) {
		display(url, iv, new DisplayImageOptions.Builder().cacheInMemory(true).build());
	}

	public static void displayImage(String url, ImageView iv, int defaultId) {
		displayImage(url, iv, defaultId, defaultId);
	}

	public static void displayImage(String url, ImageView iv, int loadingId, int failId) {
		display(url, iv, new DisplayImageOptions.Builder().showImageOnLoading(loadingId)
				.showImageForEmptyUri(failId).showImageOnFail(failId).cacheInMemory(true).build());
	}

	private static void display(String url, ImageView iv, DisplayImageOptions options) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(iv.getContext().getApplicationContext()));
		}
		loader.displayImage(url, iv, options);
	}
}
