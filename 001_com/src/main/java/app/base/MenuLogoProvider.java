/*
 * Lazily inflates the toolbar logo layout with the application context and returns that single
 * View to every later caller.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.R;

/**
 * <p>Description : 返回toolbar的logo视图
 *
 */
public class MenuLogoProvider {

    public static View logoView;

    /**
     * 获取布局
     *
     * @return the menu logo view
     */
    public static View getMenuLogoView() {
        if (logoView == null) {
            // No parent is given, so the layout params of the layout root are dropped.
            logoView = LayoutInflater.from(MartianApp.getInstance()).inflate(R.layout.layout_menu_logo, null);
        }
        return logoView;
    }
}
