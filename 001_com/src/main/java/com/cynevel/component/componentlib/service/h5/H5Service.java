/*
 * Declares H5 entry points: launching an activity, building its Intent or a Fragment, and
 * resolving a custom URL from an environment type and parameters.
 */
package com.cynevel.component.componentlib.service.h5;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cynevel.android.entity.h5.H5ThemeConfig;
import com.cynevel.component.componentlib.service.IService;

import java.util.Map;

public interface H5Service extends IService {

    void launchH5Activity(String url);

    /**
     * Each launchH5Activity overload adds one argument: first a parameter map, then a custom
     * theme.
     */
    void launchH5Activity(String url, Map<String, String> params);

    void launchH5Activity(String url, Map<String, String> params, H5ThemeConfig customTheme);

    void clickH5FragmentRight(Fragment fragment);

    Fragment getH5Fragment(String url, Map<String, String> params);

    boolean pageBack(Fragment fragment);

    Intent getH5ActivityIntent(String url);

    String getCustomUrl(String envType, Map<String, String> params);
}
