// Stand-in for com.soundcloud.android.crop.util.ImageUtils (the app makers' own addition to the crop library,
// not served by any registry): square cropping through the served android-crop Crop, scaling into a JPEG
// file, and a cache folder ("crop" under the app's cache dir) for those files.
package com.soundcloud.android.crop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

	/** Starts the crop screen; its answer comes to the activity with Crop.REQUEST_CROP (6709). */
	public static void beginCrop(Activity activity, Uri source) {
		// The real Crop screen is used here, and it saves its result into this file.
		Uri destination = Uri.fromFile(getCacheDir(activity, ".jpg"));
		Crop.of(source, destination).asSquare().start(activity);
	}

	/** The cropped file, or null when cropping failed or was cancelled. */
	public static File handleCrop(int resultCode, Intent result) {
		Uri output = resultCode == Activity.RESULT_OK ? Crop.getOutput(result) : null;
		return output == null ? null : new File(output.getPath());
	}

	/** A new file name with the given suffix in the cache folder. */
	public static File getCacheDir(Context context, String suffix) {
		File dir = cacheDir(context);
		dir.mkdirs();
		return new File(dir, System.nanoTime() + suffix);
	}

	/** Scales the image to width x height into a JPEG file; the source file if it can't. */
	public static File saveZoomImageFile(String srcPath, String destPath, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
		if (bitmap == null) {
			return new File(srcPath);
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		OutputStream out = null;
		try {
			out = new FileOutputStream(destPath);
			scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return new File(destPath);
		} catch (IOException e) {
			return new File(srcPath);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public static void showImgFromUri(ImageView iv, Uri uri) {
		iv.setImageURI(uri);
	}

	public static void clearCacheDir(Context context) {
		File[] files = cacheDir(context).listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}

	private static File cacheDir(Context context) {
		File base = context.getExternalCacheDir();
		return new File(base != null ? base : context.getCacheDir(), "crop");
	}
}
