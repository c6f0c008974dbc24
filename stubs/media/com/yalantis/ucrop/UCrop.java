package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the uCrop image-cropping library (not served): of(source, destination), options,
 * start(activity) and getOutput(result). Its crop screen, UCropActivity, keeps the whole image.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    public final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop uCrop = new UCrop();
        uCrop.intent.putExtra(EXTRA_INPUT_URI, source);
        uCrop.intent.putExtra(EXTRA_OUTPUT_URI, destination);
        return uCrop;
    }

    public UCrop useSourceImageAspectRatio() {
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.intent);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, UCropActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        public final Intent intent = new Intent();

        public void setAllowedGestures(int scale, int rotate, int all) {
            intent.putExtra("com.yalantis.ucrop.AllowedGestures", new int[]{scale, rotate, all});
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            intent.putExtra("com.yalantis.ucrop.FreeStyleCrop", enabled);
        }

        public void setStatusBarColor(int color) {
            intent.putExtra("com.yalantis.ucrop.StatusBarColor", color);
        }

        public void setToolbarColor(int color) {
            intent.putExtra("com.yalantis.ucrop.ToolbarColor", color);
        }

        public void setActiveWidgetColor(int color) {
            intent.putExtra("com.yalantis.ucrop.UcropColorWidgetActive", color);
        }
    }
}
