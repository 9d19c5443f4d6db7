/*
 * Starts the system camera or gallery so the user can pick a picture for the given Activity. The
 * result comes back to that Activity's onActivityResult under one of the two request codes here;
 * for the camera, the caller must keep the returned file, since the camera writes the photo there
 * rather than into the result Intent.
 */
package com.alvovex.familyelement.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统相机/相册选图，结果由 AddImageHelper.onActivityResult 按请求码处理
 */
public class SysMediaUtils {

	/**
	 * Package-visible so other code in utils can tell the camera result from the gallery result by
	 * request code.
	 */
	static final int REQUEST_CAMERA = 4097;
	static final int REQUEST_LOCAL = 4098;

	/** 拍照，返回相机将写入的文件 */
	public static File selectPicFromCamera(Activity activity) {
		// The app's external pictures folder is null when external storage is not available, so
		// internal files storage is used instead.
		File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null)
			dir = activity.getFilesDir();
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name comes from the current time in milliseconds, so two photos taken in
		// separate calls get separate files.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
		// The file is empty or absent until the camera returns successfully.
		return file;
	}

	/** 从相册选图 */
	public static void selectPicFromLocal(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, REQUEST_LOCAL);
	}
}
