// Stand-in for the Crouton library's Crouton (served by no registry this project reaches): a short
// message in a style, shown over the activity. Here it shows as a Toast, longer for alerts.
package de.keyboardsurfer.android.widget.crouton;

import android.app.Activity;
import android.widget.Toast;

public class Crouton {
    public final Activity activity;
    public final CharSequence text;
    public final Style style;

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) {
        return new Crouton(activity, text, style);
    }

    public void show() {
        Toast.makeText(activity, text, style == Style.ALERT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
