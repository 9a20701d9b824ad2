/*
 * Shows a modal alert with the given title and message and one OK button whose null listener
 * leaves it to plain dismissal.
 */
package com.draririo.framework;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessage {

	public static void showMessage(Context context, String title, String message) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
