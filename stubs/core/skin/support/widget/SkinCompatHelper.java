// Stand-in for the skin-support library's SkinCompatHelper: which resource ids a skin may replace.
package skin.support.widget;

public class SkinCompatHelper {

    /** 0 for no id and for the platform's own resources (package 0x01), which no skin replaces. */
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? 0 : resId;
    }
}
