package com.cynevel.android.mediagallery.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description：选择来源
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PickerSource {
    /**
     * 发布动态
     */
    String SOURCE_PUBLISH = "FROM_PUBLISH";

    /**
     * 编辑资料
     */
    String SOURCE_EDIT = "FROM_EDIT";

    /**
     * 社区的评论图片
     */
    String SOURCE_COMMENT = "FROM_COMMENT";

    /**
     * 聊天界面
     */
    String SOURCE_CHAT = "FROM_CHAT";

    /**
     * 意见反馈入口
     */
    String SOURCE_FEEDBACK = "FROM_FEEDBACK";

    /**
     * 主页
     */
    String SOURCE_HOMEPAGE = "FROM_HOMEPAGE";
}
