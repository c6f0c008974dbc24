package app.swipeback.lib;

import android.app.Activity;

/**
 * Swipe-back support for activities.
 */
public class UserAccount {

    /** Before a finishing scroll: the activity below must show through the sliding content. */
    public static void onScrollFinish(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
