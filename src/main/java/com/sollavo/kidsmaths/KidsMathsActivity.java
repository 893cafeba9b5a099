/*
 * Hosts a Cocos2d-x game activity, loading its native library once when the class loads and
 * publishing the running instance in a static field so the static helpers (store rating link,
 * vibration, exit dialog) can reach it. The time between onCreate and onDestroy is added to a
 * running total kept in private shared preferences. Flurry sessions are opened in onStart and
 * closed in onStop.
 */
package com.sollavo.kidsmaths;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class KidsMathsActivity extends Cocos2dxActivity {

	static {
		System.loadLibrary("kidsmaths");
	}

	/**
	 * Set in onCreate; the static helpers dereference it, so calling them before then throws
	 * NullPointerException.
	 */
	public static KidsMathsActivity context;
	private long startTime, endTime;
	private static Vibrator vibrator;
	private MessageHandler mHandler;

	public static String SAVE_ELAPSED_TIME = "ELAPSED_TIME";
	public static long EVALUATION_PERIOD = 10 * 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mHandler = new MessageHandler(this);

		startTime = System.currentTimeMillis();
		checkEvaluation();
	}

	@Override
	protected void onDestroy() {
		endTime = System.currentTimeMillis();
		saveElapsedTime();

		super.onDestroy();
		// The elapsed time is saved before this call ends the process.
		System.exit(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public static void rateApp() {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
		}
	}

	public static void vibrate(int milliSecond) {
		vibrator.vibrate(milliSecond);
	}

	// No evaluation check is performed.
	public void checkEvaluation() {
	}

	public static void showExitDialog() {
		Message msg = new Message();
		// The dialog is not shown here; a message with what set to 1 is queued for mHandler to act
		// on.
		msg.what = 1;
		context.mHandler.sendMessage(msg);
	}

	public void saveElapsedTime() {
		SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		long elapsedTime = pref.getLong(SAVE_ELAPSED_TIME, -1L);

		// -1 means no total is stored yet; otherwise the session adds to it, e.g. a stored 5000
		// plus a 3000 ms session gives 8000.
		if (elapsedTime == -1L) {
			elapsedTime = endTime - startTime;
		} else {
			elapsedTime += endTime - startTime;
		}

		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(SAVE_ELAPSED_TIME, elapsedTime);
		editor.commit();
	}

	// The evaluation period never ends.
	public boolean isEvaluationFinished() {
		return false;
	}
}
