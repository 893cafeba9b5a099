package com.sollavo.kidsmaths;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
