// Stand-in for Flurry analytics: sends nothing.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	/**
	 * Empty here, while the real agent starts an analytics session.
	 */
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
