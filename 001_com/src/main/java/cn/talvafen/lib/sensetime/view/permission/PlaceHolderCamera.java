package cn.talvafen.lib.sensetime.view.permission;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.talvafen.lib.sensetime.R;

/**
 * The placeholder for a missing camera permission, with a back button that leaves the screen.
 */
public class PlaceHolderCamera extends PlaceHolderAudio {
    public Runnable onBackClick;

    public PlaceHolderCamera(Context context, AttributeSet attrs) {
        super(context, attrs, Manifest.permission.CAMERA, "Allow the camera");
        ImageView back = new ImageView(context);
        back.setId(R.id.ivBack);
        back.setOnClickListener(v -> {
            if (onBackClick != null) {
                onBackClick.run();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnBackClick(Runnable onBackClick) {
        this.onBackClick = onBackClick;
    }
}
