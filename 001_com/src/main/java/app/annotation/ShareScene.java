/*
 * String constants naming share scenes; with no Retention given, the annotation keeps the default
 * CLASS retention and cannot be read by reflection at runtime.
 */
package app.annotation;

/**
 * 功能描述： 分享场景
 */
public @interface ShareScene {
    String PRAISE="PRAISE";
    String COMMENT="COMMENT";
    /**
     * Casing differs between entries, so each value must be matched exactly as written.
     */
    String SQUARE_RECOMMEND="squareRecommend";
    String HOME_PAGE_SELF="homePageSelf";
    String COAUTHOR_TAG="COAUTHOR_TAG";
    String COCREATE="COCREATE";
    String COCREATED = "COCREATED";
    String COAUTHOR_SEARCH = "COAUTHOR_SEARCH";
    String COAUTHOR_HOT = "COAUTHOR_HOT";
    String COAUTHOR_NEWEST = "COAUTHOR_NEWST";
    String COAUTHOR_FOLLOW = "COAUTHOR_FOLLOW";
    String COAUTHOR_COLLECTION = "COAUTHOR_COLLECTION";

    String FOLLOW="FOLLOW";
}
