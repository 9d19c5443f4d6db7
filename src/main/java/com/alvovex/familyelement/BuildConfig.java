package com.alvovex.familyelement;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
