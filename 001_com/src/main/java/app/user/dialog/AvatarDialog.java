/*
 * Shows a full-width dialog with a cancel button and a try button. Cancel only dismisses the
 * dialog. Try opens an H5 page from H5Urls through the H5 service, passing the current user's
 * gender as the sex parameter, then dismisses. onCreateView must run before bindListeners, because
 * it assigns the two button fields that bindListeners uses.
 */
package app.user.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.talvafen.android.lib.common.view.SuperButton;

import com.cynevel.android.user.R;

import app.service.h5.H5ServiceProvider;
import app.sdk.constants.H5Urls;
import app.avatar.DataCenter;
import app.ui.dialog.checkbox.base.BaseDialog2;

import java.util.HashMap;
import java.util.Map;

public class AvatarDialog extends BaseDialog2 {
    public LayoutInflater inflater;

    public SuperButton cancelButton;
    public SuperButton goTryButton;

    public AvatarDialog(Context context) {
        super(context);
        initContext(context);
    }

    public AvatarDialog(Context context, View view) {
        super(context, view);
        initContext(context);
    }

    private void initContext(Context context) {
        setWidthRatio(1f);

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // The layout is inflated without a parent, so the layout params on the XML root are not
        // applied.
        View view = inflater.inflate(R.layout.user_dialog_avatar, null);
        // 拦截内容区域的触摸事件
        view.setOnTouchListener((ignore, motionEvent) -> true);

        cancelButton = view.findViewById(R.id.tv_cancel);
        goTryButton = view.findViewById(R.id.tv_go_try);

        return view;
    }

    @Override
    public void bindListeners() {
        cancelButton.setOnClickListener(v -> dismiss());
        goTryButton.setOnClickListener(view -> {
            if (H5ServiceProvider.getH5Service() != null && H5ServiceProvider.getH5Service() != null) {
                Map<String, String> params = new HashMap<>();
                // The gender goes out in its string form. If there is no H5 service, no page
                // opens, but the dialog is still dismissed.
                params.put("sex", String.valueOf(DataCenter.getMine().gender));

                H5ServiceProvider.getH5Service().launchH5Activity(H5Urls.Companion.getDestroyAccountUrl(), params);
            }
            dismiss();
        });
    }
}
