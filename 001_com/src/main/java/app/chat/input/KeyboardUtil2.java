/*
 * Shows or hides the soft keyboard for an activity's focused view. It returns without effect when
 * the activity is null or no view has focus.
 */
package app.chat.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil2 {
    public static void toggleKeyboard(Activity activity, boolean immediately) {
        if (activity == null) {
            return;
        }
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) return;
        // With immediately set, it toggles the keyboard (forced show, implicit-only hide);
        // otherwise it hides it through the focused view's window token.
        if (immediately) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
