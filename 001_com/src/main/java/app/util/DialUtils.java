/*
 * Opens the system dialer through ACTION_DIAL, either from a number string parsed into a Uri or
 * from a ready Uri; FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DialUtils {

	public static void dialNumber(Context context, String phViaNumber) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + phViaNumber));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void dialUri(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
