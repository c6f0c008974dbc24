/*
 * Shows the dice game rule layout in a title-less dialog with a transparent window background and
 * the content behind it dimmed. The sure button or the back key closes it, and touches outside do
 * not.
 */
package app.chat.input;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.cynevel.android.chat.R;

import androidx.annotation.NonNull;

public class DiceGameRuleDialog extends Dialog {
    public DiceGameRuleDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before any content is set, so this runs in the
        // constructor, ahead of setContentView in onCreate.
        setupWindow();
    }

    private void bindDismissButton() {
        findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_dialog_dice_game_rule);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        bindDismissButton();
    }
}
