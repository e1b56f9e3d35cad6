/*
 * Static helpers that start external email and dialer activities; a failure to start them is only
 * printed, never rethrown.
 */
package de.dralarex.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ExternalIntents {
	public static void openEmailApp(Context context, String to, String subject, String message) {
		try {
			// The mailto URI carries only the recipient, so the SENDTO chooser offers email apps.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, message);
			context.startActivity(Intent.createChooser(intent, "E-Mail senden"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openDialer(Context context, String number) {
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			// A blank number leaves the dial intent without data, so the dialer opens empty.
			if (number.trim().length() != 0) {
				intent.setData(Uri.parse("tel:" + number.trim()));
			}
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
