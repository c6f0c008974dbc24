package cn.talvafen.android.lib.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button; its shape and colours come from its layout's background.
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
