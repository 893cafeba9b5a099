/*
 * Shows an exit prompt when a message with code 1 arrives: Yes finishes the held activity, No only
 * closes the dialog.
 */
package com.sollavo.kidsmaths;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

public class MessageHandler extends Handler {
	private final KidsMathsActivity activity;

	public MessageHandler(KidsMathsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other code are ignored.
		if (msg.what == 1) {
			new AlertDialog.Builder(activity).setMessage("Exit the game?")
					.setPositiveButton("Yes", (dialog, which) -> activity.finish())
					.setNegativeButton("No", null).show();
		}
	}
}
