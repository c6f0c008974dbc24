/*
 * Groups string constants naming square feeds and the pages or sources a square view is opened
 * from; as an annotation type its fields are implicitly public static final, so they serve as
 * plain constants. Each value equals its own name except PUBLISH and SEARCH.
 */
package app.square;

public @interface SquareTag {
    String PUSH = "PUSH";
        //最新
    String NEWEST_SQUARE = "NEWEST_SQUARE";
    String RECOMMEND_SQUARE = "RECOMMEND_SQUARE";
        //关注
    String FOLLOW_SQUARE = "FOLLOW_SQUARE";
        //follow recommend
    String FOLLOW_SQUARE_REC = "FOLLOW_SQUARE_REC";
        //txt
    String TXT_SQUARE = "TXT_SQUARE";
        //image
    String IMG_SQUARE = "IMG_SQUARE";
        //video
    String VIDEO_SQUARE = "VIDEO_SQUARE";
        //audio
    String AUDIO_SQUARE = "AUDIO_SQUARE";
    String SEARCH_SQUARE = "SEARCH_SQUARE";
        //搜索结果
    String SEARCH_RESULT_SQUARE = "SEARCH_RESULT_SQUARE";
        //相关话题
    String RELATED_TAG = "RELATED_TAG";
        //话题广场
    String TAG_SQUARE = "TAG_SQUARE";
        //官方话题
    String OFFICIAL_TAG_SQUARE = "OFFICIAL_TAG_SQUARE";
    String TOP_SQUARE = "TOP_SQUARE";
    //地图广场
    String MAP_SQUARE = "MAP_SQUARE";
    String SOULMATE_SQUARE = "SOULMATE_SQUARE";
    //星球广场
    String PLANET_SQUARE = "PLANET_SQUARE";

        String USER_HOME = "USER_HOME";
        String MINE_PAGE = "MINE_PAGE";
        String VIDEO_PLAY_SQUARE = "VIDEO_PLAY_SQUARE";
        String MESSAGE_TIP = "MESSAGE_TIP";
        String ORI_MUSIC = "ORI_MUSIC";

        String CREATE_MUSIC_SQUARE = "CREATE_MUSIC_SQUARE";
        String CHAT = "CHAT";
        String H5 = "H5";
        String MUSIC_LIB = "MUSIC_LIB";
        String HOT_TAG = "HOT_TAG";
        String SQUARE_MODULE = "SQUARE_MODULE";
        String POST_DETAIL = "POST_DETAIL";
        /**
         * Lowercase values: matching against these must use publish and search, not the constant
         * names.
         */
        String PUBLISH = "publish";
        String SEARCH ="search";
}
