/*
 * Shows a web page whose URL is fixed when the fragment is created. newInstance runs the caller's
 * URL and parameters through UrlBuilder and stores the result in the arguments bundle, and
 * provideUrl reads it back. The fragment has no presenter and gives its web view a transparent
 * background. It reaches the toolbar buttons through the planet service, and the page can show a
 * button with an image URL or hide it. goBackIfPossible steps back through web history, but only
 * while the fragment is resumed.
 */
package app.h5.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.jsbridge.UrlBuilder;
import app.mvp.BasePresenter;
import app.service.planet.PlanetServiceProvider;

import com.cynevel.android.h5.R;
import com.cynevel.android.h5.utils.ParamUtils;
import android.webkit.WebView;
import com.talnodor.jsbridge.IDispatchCallBack;

import com.bumptech.glide.Glide;

import java.util.Map;

import androidx.annotation.NonNull;

public class WebViewFragment extends BaseWebFragment {


    /**
     * Bundle key written by newInstance and read by provideUrl.
     */
    public static final String URL_KEY = "url";

    public static WebViewFragment newInstance(String url, Map<String, String> params) {
        WebViewFragment instance = new WebViewFragment();
        Bundle bundle = new Bundle();
        String targetUrl = UrlBuilder.buildUrl(url, params);
        bundle.putString(URL_KEY, targetUrl);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public void initParams() {
        // Colour 0 is ARGB 0x00000000, fully transparent, so whatever lies behind the web view
        // shows through.
        webView.setBackgroundColor(0); // 设置背景色
    }

    public boolean goBackIfPossible() {
        // When not resumed, or when there is no history, this returns false so the caller can
        // handle back itself.
        if (isResumed()) {
            WebView webView = this.webView;
            if (webView != null && webView.canGoBack()) {
                this.webView.goBack();// 返回前一个页面
                return true;
            }
        }

        return false;
    }

    @NonNull
    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void hideNavigationRight() {
        // Without a planet service, nothing is hidden.
        if (PlanetServiceProvider.getPlanetService() != null) {
            ImageView navigationRight = PlanetServiceProvider.getPlanetService().getToolbarShare(getCurrentActivity());
            if (navigationRight != null) {
                navigationRight.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setNavigationLeft(Map<String, Object> arguments, IDispatchCallBack callback) {
        if (PlanetServiceProvider.getPlanetService() != null) {
            ImageView navigationLeft = PlanetServiceProvider.getPlanetService().getLeftBack(getCurrentActivity());
            if (navigationLeft != null) {
                // An empty imageUrl hides the left button. A non-empty one makes it visible and
                // loads the image into it with Glide, with no error drawable.
                ParamUtils.getStringParamWithError(arguments, "imageUrl", callback, param -> {
                    if (!TextUtils.isEmpty(param)) {
                        navigationLeft.setVisibility(View.VISIBLE);
                        Glide.with(navigationLeft)
                                .asBitmap()
                                .load(param)
                                .into(navigationLeft);
                    } else {
                        navigationLeft.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void setNavigationRight(Map<String, Object> arguments, IDispatchCallBack callback) {
        if (PlanetServiceProvider.getPlanetService() != null) {
            // The share toolbar view acts as the right navigation button, the same view that
            // hideNavigationRight hides.
            ImageView navigationRight = PlanetServiceProvider.getPlanetService().getToolbarShare(getCurrentActivity());
            if (navigationRight != null) {
                ParamUtils.getStringParamWithError(arguments, "imageUrl", callback, param -> {
                    if (!TextUtils.isEmpty(param)) {
                        navigationRight.setVisibility(View.VISIBLE);
                        // If the load fails, Glide shows h5_icon_right_fail_placeholder instead of
                        // the image.
                        Glide.with(navigationRight)
                                .asBitmap()
                                .load(param)
                                .error(R.drawable.h5_icon_right_fail_placeholder)
                                .into(navigationRight);
                    } else {
                        navigationRight.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public String provideUrl() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give an empty string, so the @NonNull return holds.
        String url = arguments != null ? arguments.getString(URL_KEY) : null;

        return url != null ? url : "";
    }

    /**
     * Reload requests are ignored.
     */
    public void onReloadPage() {
        // nothing
    }
}
