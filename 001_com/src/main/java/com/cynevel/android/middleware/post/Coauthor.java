/*
 * Coauthor is a serializable record tying a post to a parent post and parent author, plus text,
 * style, instrument and count fields. priv and type hold the integer codes declared as constants
 * here, and isWaitMake is its only behavior.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

/**
 *  @功能描述：共写信息
 */
public class Coauthor implements Serializable {

    /**
     * @字段描述：postId
     */
    public long postId;

    /**
     * @字段描述：作者id
     */
    public String authorId;

    /**
     * @字段描述：父作者id
     */
    public String parentAuthorId;

    /**
     * @字段描述：父帖子id
     */
    public long parentPostId;

    /**
     * @字段描述：官方tag
     */
    public int officialTag;

    /**
     * @字段描述：composer
     */
    public String composer;

    /**
     * @字段描述：title
     */
    public String title;

    /**
     * @字段描述：content
     */
    public String content;

    /**
     * @字段描述：style
     */
    public int style;

    /**
     * @字段描述：instrument
     */
    public int instrument;

    /**
     * @字段描述：type
     */
    public int type;

    /**
     * @字段描述：coauthor count
     */
    public int coauthorCount;

    /**
     * Values meant for priv; no code here checks that priv holds one of them.
     */
    public static final int PRIV_NONE = 1;
    public static final int PRIV_ALL = 2;
    public static final int PRIV_MUTUL = 3;

    /**
     * @字段描述：priv PRIV_NONE = 1;PRIV_ALL = 2;PRIV_MUTUL = 3;
     */
    public int priv;

    /**
     * isWaitMake compares type only with TYPE_WAIT_MAKE, so TYPE_MAKED, any other value and the 0
     * left by the no-argument constructor all give false.
     */
    public static final int TYPE_WAIT_MAKE = 1;
    public static final int TYPE_MAKED = 2;

    public boolean isWaitMake() {
        return type == TYPE_WAIT_MAKE;
    }

    /**
     * This constructor and the no-argument one leave priv at 0, which matches no PRIV constant.
     */
    public Coauthor(int type) {
        this.type = type;
    }

    public Coauthor(int type, int priv) {
        this.type = type;
        this.priv = priv;
    }

    public Coauthor() { //构造方法
    }

}
