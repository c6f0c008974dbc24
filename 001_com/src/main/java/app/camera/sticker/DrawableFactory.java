/*
 * Creates solid rounded-corner backgrounds and a pressed/normal selector made from two of them.
 */
package app.camera.sticker;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableFactory {

    public static GradientDrawable createSolidRounded(int color, int radiusPx) {
        GradientDrawable radiusDrawable = new GradientDrawable();
        radiusDrawable.setCornerRadius(radiusPx);
        radiusDrawable.setColor(color);

        return radiusDrawable;
    }

    public static Drawable createPressedStateDrawable(int normalColor, int pressedColor, int radiusPx) {
        // Two separate drawables are built, so each state keeps its own color.
        Drawable pressedDrawable = createSolidRounded(pressedColor, radiusPx);
        Drawable normalDrawable = createSolidRounded(normalColor, radiusPx);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, and an empty set matches any
        // state, so the pressed state has to be added before the default.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // must be the last
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }
}
