/*
 * Implements the H5Service interface by building page URLs through UrlBuilder.buildUrl and handing
 * them either to an H5Activity under the "url" extra or to a new WebViewFragment. The fragment
 * methods act only on WebViewFragment instances and leave any other fragment alone.
 */
package app.h5;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.entity.h5.H5ThemeConfig;
import com.cynevel.android.h5.ui.H5Activity;
import com.cynevel.component.componentlib.service.h5.H5Service;

import app.h5.web.WebViewFragment;
import app.jsbridge.UrlBuilder;

import java.util.Map;

public class H5ServiceImpl implements H5Service {
    /**
     * 激活H5Fragment右侧点击事件
     * @param fragment  需要触发右侧点击事件的Fragment
     */
    @Override
    public void clickH5FragmentRight(Fragment fragment) {
        // Other fragment types are ignored silently.
        if (fragment instanceof WebViewFragment) {
            ((WebViewFragment) fragment).dispatchRightClick();
        }
    }

    @Override
    public String getCustomUrl(String url, Map<String, String> params) {
        return UrlBuilder.buildUrl(url, params);
    }

    @Override
    public Intent getH5ActivityIntent(String url) {
        // The intent is built against the application instance, not an activity.
        Intent intent = new Intent(MartianApp.getInstance(), H5Activity.class);
        intent.putExtra("url", UrlBuilder.buildUrl(url, null));
        return intent;
    }

    @Override
    public Fragment getH5Fragment(String url, Map<String, String> params) {
        return WebViewFragment.newInstance(url, params);
    }

    @Override
    public void launchH5Activity(String url) {
        // Delegates with null params, so the URL is built with no extra query values.
        this.launchH5Activity(url, null);
    }

    @Override
    public boolean pageBack(Fragment fragment) {
        if (!(fragment instanceof WebViewFragment)) {
            // Returning false tells the caller that this fragment did not handle back, so the
            // caller can apply its own handling.
            return false;
        }
        return ((WebViewFragment) fragment).goBackIfPossible();
    }

    @Override
    public void launchH5Activity(String url, Map<String, String> params) {
        ActivityUtils.startActivityWithBuilder(H5Activity.class, intent -> {
            intent.putExtra("url", UrlBuilder.buildUrl(url, params));
        });
    }

    @Override
    public void launchH5Activity(String url, Map<String, String> params, H5ThemeConfig config) {
        ActivityUtils.startActivityWithBuilder(H5Activity.class, intent -> {
            intent.putExtra("url", UrlBuilder.buildUrl(url, params));
            // The theme is attached only when one is given; without it, H5Activity receives just
            // the URL.
            if (config != null) {
                intent.putExtra("h5Config", config);
            }
        });
    }


}
