/*
 * A small disk cache for JSON replies with one file per key and an expiry time in each file. get
 * creates the folder, put writes the expiry and the JSON, and getAsJSONObject reads them back,
 * deleting the file whenever it is expired or unreadable. The file name is derived from the key,
 * so the same key always maps to the same file. Errors are printed and otherwise ignored, so a
 * failed write simply means a later cache miss.
 */
package com.alvovex.familyelement.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

/**
 * 磁盘缓存：每个key一个文件（缓存目录/ACache/key的MD5），第一行是过期时间（毫秒），第二行是JSON
 */
public class ACache {

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	/**
	 * mkdirs is called every time and simply does nothing when the folder is already there.
	 */
	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		dir.mkdirs();
		return new ACache(dir);
	}

	/** 保存value，saveTime秒后过期 */
	public void put(String key, JSONObject value, int saveTime) {
		try {
			Writer w = new OutputStreamWriter(new FileOutputStream(file(key)), "UTF-8");
			try {
				// saveTime is multiplied as a long so large values cannot overflow an int: with
				// saveTime 3600 the expiry is now plus 3,600,000 ms. Writing the file again
				// replaces the earlier entry for that key.
				w.write((System.currentTimeMillis() + saveTime * 1000L) + "\n" + value.toString());
			} finally {
				w.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 没有或已过期返回null */
	public JSONObject getAsJSONObject(String key) {
		File f = file(key);
		if (!f.exists())
			return null;
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
			try {
				// An expiry equal to the current time still counts as valid. A missing or
				// non-numeric first line throws, so the file is treated like an expired one.
				if (Long.parseLong(r.readLine()) >= System.currentTimeMillis())
					return new JSONObject(r.readLine());
			} finally {
				r.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached for expired entries and for any read or parse error, so a broken file is removed
		// instead of failing on every later read.
		f.delete();
		return null;
	}

	private File file(String key) {
		try {
			// The MD5 digest read as a positive number in hex gives a fixed, file-name-safe name
			// for any key text.
			byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return new File(dir, new BigInteger(1, md5).toString(16));
		} catch (Exception e) {
			// Used only if MD5 or UTF-8 is unavailable; keys with equal hash codes would then
			// share one file.
			return new File(dir, String.valueOf(key.hashCode()));
		}
	}
}
