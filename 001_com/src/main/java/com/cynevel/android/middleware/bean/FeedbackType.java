package com.cynevel.android.middleware.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description：意见反馈类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FeedbackType {
    /**
     * 意见反馈Feedback
     */
    int FEEDBACK_TYPE_2000 = 2000;
    /**
     * 订单问题order
     */
    int FEEDBACK_TYPE_1002 = 1002;
    /**
     * 订单问题order
     */
    int FEEDBACK_TYPE_1002_ALIAS = 1002;
    /**
     * 隐私保护
     */
    int FEEDBACK_TYPE_1003 = 1003;

    /**
     * 时空信箱
     */
    int FEEDBACK_TYPE_1008 = 1008;
}
