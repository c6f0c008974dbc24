/*
 * Holds request parameter names as compile-time string constants, so they can serve as annotation
 * arguments. Fields of an annotation type are implicitly public static final. SOURCE retention
 * leaves the annotation itself out of class files.
 */
package app.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 请求参数名
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QueryKeys {
    /**
     * Each value is inlined where it is used, so a change takes effect only after recompiling the
     * code that references it.
     */
    String FIRST_POST_ID = "firstPostId";
    String LAST_POST_ID = "lastPostId";
    String TOP_POST_ID = "topPostId";
    String EXT_VALUE = "extValue";
    String TAG = "tag";
    String HOT = "hot";
    String TARGET = "target";
    String PLANET = "planet";

    String TYPE = "type";
    String USER_ID = "userId";
    String LAST_ID = "lastId";
    String BIRTHDAY = "birthday";
    String GENDER = "gender";
    String SIGNATURE = "signature";
    String AVATAR_NAME = "avatarName";
    String ORI_AVATAR_NAME = "oriAvatarName";
    String AVATAR_URL = "avatarUrl";
    String AVATAR_PARAMS = "avatarParams";
    String AVATAR_BG_COLOR = "avatarBgColor";

    String PAGE_INDEX = "pageIndex";
    String FLAG = "flag";
    String PAGE_SIZE = "pageSize";
    String KEY_WORD = "keyWord";

}
