/*
 * Stand-in for XBanner's page model interface (the banner library is not served): what a page shows.
 */
package cn.talvafen.android.lib.common.xbanner.entity;

public interface BaseBannerInfo {
    /** The image the page shows: a URL or a resource. */
    Object getXBannerUrl();

    String getXBannerTitle();
}
