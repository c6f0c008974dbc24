package sensetime.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.BaseMvpFragment;
import app.mvp.BasePresenter;

public abstract class BaseEditActivity<T extends BasePresenter> extends BaseMvpFragment<T> {
    public boolean editing;
    /** Whether the hosting screen is on screen: set from its onResume and onPause. */
    public boolean pageVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onEditEnabled() {
    }

    public void onEditDisabled() {
    }

    public boolean isEditing() {
        return editing;
    }

    public void close() {
        finish();
    }

    /**
     * The flag is stored before the hook runs, so hooks see the new isEditing(); a hook fires even
     * when the value is unchanged.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        if (editing) {
            onEditEnabled();
        } else {
            onEditDisabled();
        }
    }

    /**
     * The first time the hosting screen shows, the page asks for the camera; each later showing
     * resumes its preview.
     */
    public void setPageVisible(boolean pageVisible) {
        if (pageVisible && !this.pageVisible) {
            if (previewRequested) {
                resumePreview();
            } else {
                previewRequested = true;
                requestCameraPermission();
            }
        }
        this.pageVisible = pageVisible;
    }

    private boolean previewRequested;

    public void requestCameraPermission() {
    }

    public void resumePreview() {
    }
}
