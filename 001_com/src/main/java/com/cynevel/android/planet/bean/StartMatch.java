/*
 * Response shared by startMatch and startVoiceMatch. It holds a display type, a status string, a
 * prompt message, a countdown and content.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

public class StartMatch implements Serializable {

    /** 展示类型，默认normal，可选值：normal、step、link */
    public String type;

    /**
     * status
     * NORMAL
     * CHAT_LIMIT
     * NO_REMAIN_TIMES
     * INSUFBALANCE（balance数额不足时也使用此status）
     *
     */
    public String status;

    /** msg,status=CHAT_LIMIT时的提示语 */
    public String msg;

    /**
     * 返回取消匹配的倒计时间，距离匹配超时间隔时间
     */
    public int countDown;

    public String content;

    /**
     * Constants to compare against status using equals, since status is a String and not an enum.
     * INSUFBALANCE also covers the case where the balance amount is too low.
     */
    public @interface StartMatchStatus {
        //正常
        String normal = "NORMAL";

        //达到对话限制
        String chatLimit = "CHAT_LIMIT";

        //匹配次数用完
        String noRemainTimes = "NO_REMAIN_TIMES";

        //余额不足
        String insufficientBalance = "INSUFBALANCE";
    }
}
