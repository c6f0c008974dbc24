/*
 * A rule dialog that builds its window in the constructor: no title bar, a transparent background,
 * the dialog animation and a dimmed backdrop. onCreate then inflates the layout and wires the
 * confirm button to dismiss it. Back can cancel it, but touches outside cannot.
 */
package app.match.voice;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cynevel.android.planet.R;

/**
 * 聊天匹配规则
 */
public class CallMatchRuleDialog extends Dialog {

    public CallMatchRuleDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, so window setup happens here
        // rather than in onCreate.
        setupWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planet_dialog_call_match_rule);
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        bindSureButton();
    }

    private void bindSureButton() {
        findViewById(R.id.btn_sure).setOnClickListener(view -> dismiss());
    }

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setWindowAnimations(R.style.dialog_animation);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
