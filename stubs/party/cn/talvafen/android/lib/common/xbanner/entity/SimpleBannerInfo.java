/*
 * Stand-in for XBanner's page model (the banner library is not served): what a page shows.
 */
package cn.talvafen.android.lib.common.xbanner.entity;

public abstract class SimpleBannerInfo {
    /** The image the page shows: a URL or a resource. */
    public abstract Object getXBannerUrl();
}
