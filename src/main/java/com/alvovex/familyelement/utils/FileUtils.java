/*
 * Tells whether a file is present, giving false for a null file instead of throwing.
 */
package com.alvovex.familyelement.utils;

import java.io.File;

public class FileUtils {

	public static boolean isFileExists(File file) {
		return file != null && file.exists();
	}
}
