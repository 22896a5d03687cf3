package com.welritia.fruitcrush;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
