/*
 * Builds simple GradientDrawables and reads colors, dimensions, drawables and strings from the
 * application's resources through MartianApp. It also has small View helpers that change
 * visibility, background or enabled state only when needed. The SDK checks use the newer API where
 * it is available and fall back to the older call otherwise.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import cn.talvafen.lib.basic.app.MartianApp;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

public class ResourceViewUtils {


	public static GradientDrawable createDrawable(int color, int shape, int strokeWidth, int stokeColor) {
		// A radius of 0 means createDrawableWithRadius sets no corner radius.
		return ResourceViewUtils.createDrawableWithRadius(color, shape, strokeWidth, stokeColor, 0);
	}

	public static GradientDrawable createDrawableWithRadius(int color, int shape, int strokeWidth, int stokeColor, int radius) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(shape);
		drawable.setColor(color);

		// Stroke and radius are applied only when positive, so 0 leaves the drawable with just its
		// shape and fill.
		if (strokeWidth > 0)
			drawable.setStroke(strokeWidth, stokeColor);

		if (radius > 0)
			drawable.setCornerRadius(radius);

		return drawable;
	}

	public static int getDimenPx(@DimenRes int dimenId) {
		// getDimensionPixelSize converts to whole pixels for the current density, rounding, and
		// keeps any non-zero size at least 1 pixel.
		return MartianApp.getInstance()
				.getResources()
				.getDimensionPixelSize(dimenId);
	}

	public static int getColorById(@ColorRes int colorId) {
		// From API 23 on, Context.getColor resolves against the application's theme; below that,
		// the older Resources.getColor without a theme is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return MartianApp.getInstance()
					.getColor(colorId);
		}
		else {
			return MartianApp.getInstance()
					.getResources()
					.getColor(colorId);
		}
	}

	public static Drawable getDrawableById(@DrawableRes int drawableId) {
		// Passing a null theme means theme attributes inside the drawable aren't resolved.
		return ResourcesCompat.getDrawable(MartianApp.getInstance().getResources(), drawableId, null);
	}

	public static String getStringById(@StringRes int stringId) {
		return MartianApp.getInstance()
				.getResources()
				.getString(stringId);
	}

	public static String getFormattedString(@StringRes int stringId, Object... parameters) {
		return MartianApp.getInstance()
				.getResources()
				.getString(stringId, parameters);
	}

	public static String[] getStringArrayById(@ArrayRes int arrayId) {
		return MartianApp.getInstance()
				.getResources()
				.getStringArray(arrayId);
	}

	public static void setBackground(Drawable drawable, View targetView) {
		if (drawable != null && targetView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				targetView.setBackground(drawable);
			}
			else {
				targetView.setBackgroundDrawable(drawable);
			}
		}
	}

	public static boolean isVisible(View view) {
		if (view == null) {
			return false;
		}
		return view.getVisibility() == View.VISIBLE;
	}

	public static void setVisible(View view, boolean visible) {
		setVisibilityOrGone(view, visible, View.GONE);
	}

	/**
	 * When visible is true the view is shown; otherwise it gets the given normal state, such as
	 * GONE or INVISIBLE. setVisibility is skipped when the view is already in the wanted state.
	 */
	public static void setVisibilityOrGone(View view, boolean visible, int normal) {
		if (view == null) {
			return;
		}
		if (visible && !isVisible(view)) {
			view.setVisibility(View.VISIBLE);
		}
		else if (!visible &&
				view.getVisibility() != normal) {
			view.setVisibility(normal);
		}
	}

	public static void setEnabledIfChanged(View view, boolean enabled) {
		if (view == null) {
			return;
		}
		if (view.isEnabled() != enabled) {
			view.setEnabled(enabled);
		}
	}

}
