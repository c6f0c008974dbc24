/*
 * Web page screen that takes its start URL and display options from the launching Intent. From
 * those options it sets transparency, the loading indicator and slide animations, and it answers
 * web-bridge calls that restyle the native title bar. getInitUrl reads the Intent extras and sets
 * the opacity and invisibleLoad fields that showLoading, onCreate and finish check later. A pay
 * request from the page opens a recharge dialog and stores the bridge callback. Payment outcomes
 * arrive later as CameraMessage events, which close the dialog, show a toast and answer the stored
 * callback only on success.
 */
package com.cynevel.android.h5.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.annotation2.Register;
import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.net.util.ToastUtils;
import app.camera.message.CameraMessage;

import com.cynevel.android.entity.h5.H5ThemeConfig;
import com.cynevel.android.h5.R;
import com.cynevel.android.h5.utils.ParamUtils;
import com.talnodor.jsbridge.IDispatchCallBack;

import androidx.annotation.Nullable;

import java.util.Map;

import jsbridge.handler.BridgeResponse;
import app.service.business.BusinessServiceProvider;

import org.greenrobot.eventbus.Subscribe;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;

import skin.support.content.res.SkinCompatResources;

@Register()
@Shared(isSame = true)
public class H5Activity extends BaseH5Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_OPACITY = "opacity";
    public static final String EXTRA_INVISIBLE_LOAD = "invisibleLoad";


    public static final String EXTRA_ENTRY = "entry";
    /**
     * Bridge callback saved by showPayDialog and replaced on each new pay request; only the
     * success branch of handleEvent answers it.
     */
    public IDispatchCallBack callback;
    /**
     * 1 means an opaque background with normal animations; 0 makes the window, web view and root
     * transparent and turns transitions off.
     */
    public int opacity;
    /**
     * 1 lets showLoading display the loader; any other value keeps it hidden.
     */
    public int invisibleLoad;
    /**
     * H5启动关联的配置
     */
    public static final String EXTRA_H5_CONFIG = "h5Config";

    /**
     * Recharge dialog created on the first pay request and reused after that.
     */
    public Dialog dialog;

    private void applyExitAnimation() {
        // Only an entry of "bottom" changes the close animation; any other entry keeps the default
        // transition.
        if ("bottom".equals(getIntent().getStringExtra("entry"))) {
            overridePendingTransition(0, R.anim.push_top_out);
        }
    }

    private void applyEnterAnimation() {
        if ("bottom".equals(getIntent().getStringExtra("entry"))) {
            overridePendingTransition(R.anim.act_bottom_in, R.anim.push_top_out);
        }
    }

    /**
     * 子类实现初始化加载 url
     */
    @Override
    @NonNull
    public String getInitUrl() {
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(EXTRA_URL);
            // When a theme config is present, it overrides both Intent integers read below.
            H5ThemeConfig h5ThemeConfig = intent.getParcelableExtra(EXTRA_H5_CONFIG);
            //默认展示loading
            invisibleLoad = intent.getIntExtra(EXTRA_INVISIBLE_LOAD, 1);
            //默认不透明背景
            opacity = intent.getIntExtra(EXTRA_OPACITY, 1);
            if (h5ThemeConfig != null) {
                invisibleLoad = h5ThemeConfig.getInvisibleLoad();
                opacity = h5ThemeConfig.getOpacity();
            }
            // Each background is mutated first so its alpha change does not reach drawables shared
            // with other views.
            if (opacity == 0) {
                getWindow().getDecorView().setBackgroundResource(R.color.transparent);
                webView.getBackground().mutate().setAlpha(0);
                clRoot.getBackground().mutate().setAlpha(0);
                this.overridePendingTransition(0, 0);
            }
        }
        // A missing Intent or extra gives an empty URL, so the contains checks below never see
        // null and the NonNull return holds.
        if (url == null) {
            url = "";
        }
        // For this add-page URL, everything from the first & onward is dropped; for example
        // path?openId=7&from=x becomes path?openId=7.
        if (url.contains("//h5.host.example/chouhen/add?openId=") && url.contains("&")) {
            String[] strs = url.split("&");
            url = strs[0];
        }
        // These URLs are shown full screen, without the title bar.
        if (url.contains("avatar/create") || url.contains("viewport=cover")) {
            showNoTitleContentLayout();
        }

        return url;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initView() {
        // The transparent color is replaced by the skin-aware square drawable, which the opacity
        // branch in getInitUrl fades to zero alpha.
        webView.setBackgroundColor(0);
        webView.setBackground(SkinCompatResources.getDrawable(H5Activity.this, R.drawable.common_shape_square_bg));
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish so it applies to this close: none when
        // the page is transparent, otherwise the bottom exit animation.
        super.finish();
        if (opacity == 0) {
            this.overridePendingTransition(0, 0);
        } else {
            applyExitAnimation();
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // The codes map to the pay success, failure and cancel messages; each case closes the
        // dialog if one exists, and any other code is ignored.
        switch (message.action) {
            case 1001:
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    // Reports code 0 with a success message back to the page.
                    callback.onCallBack(new BridgeResponse(0, "充值成功", ""));
                }
                ToastUtils.showToast(R.string.h5_pay_suc);
                break;
            case 1002:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showText(getString(R.string.h5_pay_failed));
                break;
            case 1003:
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtils.showText(getString(R.string.h5_pay_cancel));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void hideNavigationRight() {
        if (ivShare != null) {
            ivShare.setVisibility(View.GONE);
        }
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent pages skip the enter animation, which matches the zero transition set in
        // getInitUrl.
        if (opacity != 0) {
            applyEnterAnimation();
        }
    }

    /**
     * 导航栏设置背景
     */
    @Override
    public void setNavigationBackground(Map<String, Object> data, IDispatchCallBack callBack) {
        if (rlTitle != null) {
            // Color parsing and any error report go through ParamUtils with callBack; the method
            // reference applies the parsed color.
            ParamUtils.getColorParamWithError(data, "color", callBack, this.rlTitle::setBackgroundColor);

            // The alpha value is scaled by 255 and truncated, so 0.5 gives 127.
            rlTitle.getBackground().mutate().setAlpha((int) (ParamUtils.getDoubleParam(data, "alpha") * 255.0));
        }
    }

    @Override
    public void setNavigationLeft(Map<String, Object> data, IDispatchCallBack callBack) {
        if (ivBack != null) {
            ParamUtils.getStringParamWithError(data, "imageUrl", callBack, url -> {
                // An empty URL hides the back button instead of loading an image.
                if (!TextUtils.isEmpty(url)) {
                    ivBack.setVisibility(View.VISIBLE);
                    Glide.with(ivBack).asBitmap().load(url)
                            .into(ivBack);
                } else {
                    ivBack.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void setNavigationRight(Map<String, Object> data, IDispatchCallBack callBack) {
        if (ivShare != null) {
            ParamUtils.getStringParamWithError(data, "imageUrl", callBack, url -> {
                // An empty URL hides the icon; if a load fails, the failure placeholder is shown
                // instead.
                if (!TextUtils.isEmpty(url)) {
                    ivShare.setVisibility(View.VISIBLE);
                    Glide.with(ivShare).asBitmap().load(url)
                            .error(R.drawable.h5_icon_right_fail_placeholder).into(ivShare);
                } else {
                    ivShare.setVisibility(View.GONE);
                }
            });
        }
        if (tvRight != null) {
            ParamUtils.getStringParamWithError(data, "title", callBack, title -> {
                if (!TextUtils.isEmpty(title)) {
                    tvRight.setText(title);
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
            });

            // The text color is applied whether or not the title above was shown.
            ParamUtils.getColorParamWithError(data, "color", callBack, this.tvRight::setTextColor);
        }
    }

    @Override
    public void setNavigationTitle(Map<String, Object> data, IDispatchCallBack callBack) {
        if (tvTitle != null) {
            ParamUtils.getStringParamWithError(data, "title", callBack, tvTitle::setText);
            ParamUtils.getColorParamWithError(data, "titleColor", callBack, this.tvTitle::setTextColor);
        }
    }

    @Override
    public void showLoading() {
        // If invisibleLoad is any value other than 1, the loader never appears.
        if (invisibleLoad == 1) {
            super.showLoading();
        }
    }

    @Override
    public void showPayDialog(int scene, IDispatchCallBack callBack) {
        callback = callBack;
        // The first call only creates the dialog through the business service, if one is
        // registered; later calls show the same dialog again, so their scene value is not used.
        if (dialog == null) {
            if (BusinessServiceProvider.getBusinessService() != null) {
                dialog = BusinessServiceProvider.getBusinessService().recharge(this, scene);
            }
        } else {
            dialog.show();
        }
    }
}
