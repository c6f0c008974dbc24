package cn.talvafen.lib.sensetime.view.permission;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import cn.talvafen.lib.basic.app.MartianApp;

/**
 * Stands over the camera screen while a permission it needs is missing: its button asks for the
 * permission, and once it is granted the placeholder hides and tells its owner.
 */
public class PlaceHolderAudio extends FrameLayout {
    public Runnable permissionCallback;
    private final String permission;

    public PlaceHolderAudio(Context context, AttributeSet attrs) {
        this(context, attrs, Manifest.permission.RECORD_AUDIO, "Allow the microphone");
    }

    PlaceHolderAudio(Context context, AttributeSet attrs, String permission, String label) {
        super(context, attrs);
        this.permission = permission;
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF3A7BD5);
        button.setPadding(40, 24, 40, 24);
        button.setOnClickListener(v -> requestPermission());
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPermissionCallback(Runnable permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    private void requestPermission() {
        PermissionManager.getInstance().requestPermissions(MartianApp.getInstance().getTopActivity(),
                new String[]{permission}, new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        setVisibility(GONE);
                        if (permissionCallback != null) {
                            permissionCallback.run();
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }
}
