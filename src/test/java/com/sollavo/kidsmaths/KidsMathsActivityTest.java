/*
 * Robolectric tests of the activity's static helpers: the vibration length, the market rating
 * intent and its no-market toast, and the exit path from the dialog's Yes button through finish
 * and destroy, which must raise the seeded 5000 ms play time.
 */
package com.sollavo.kidsmaths;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Vibrator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KidsMathsActivityTest {
	/**
	 * setup() takes the activity through create, start and resume, and JUnit builds a new instance
	 * for each test, so each test gets its own activity.
	 */
	private final ActivityController<KidsMathsActivity> controller = Robolectric.buildActivity(KidsMathsActivity.class).setup();
	private final KidsMathsActivity activity = controller.get();

	@Test
	public void vibrates() {
		KidsMathsActivity.vibrate(250);
		assertEquals(250, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void ratesTheAppOrSaysNoMarketApp() {
		KidsMathsActivity.rateApp();
		assertEquals("market://details?id=com.sollavo.kidsmaths", shadowOf(activity).getNextStartedActivity().getDataString());
		// From here on, startActivity throws when no activity resolves the intent, so the second
		// call must fall back to the toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		KidsMathsActivity.rateApp();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitDialogFinishesAndAddsPlayTime() {
		SharedPreferences pref = activity.getSharedPreferences(activity.getPackageName(), KidsMathsActivity.MODE_PRIVATE);
		pref.edit().putLong(KidsMathsActivity.SAVE_ELAPSED_TIME, 5000).commit();
		KidsMathsActivity.showExitDialog();
		// Runs queued main-looper work, so the dialog exists before it is fetched.
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		// Any System.exit reached during destroy now throws instead of stopping the test JVM, and
		// the empty checkPermission lets everything else through.
		System.setSecurityManager(new SecurityManager() {
			public void checkExit(int status) {
				throw new SecurityException();
			}

			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			controller.destroy();
		} catch (SecurityException e) {
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(pref.getLong(KidsMathsActivity.SAVE_ELAPSED_TIME, 0) > 5000);
	}
}
