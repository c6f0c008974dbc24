/*
 * Payload of match/general/result, holding a status string, a result type, a session uuid and the
 * matched user.
 */
package com.cynevel.android.planet.bean;

import com.cynevel.android.entity.user.User;

import java.io.Serializable;

public class MatchResult implements Serializable {

    public String status;

    public int resultType;

    public String uuid;

    public User targetUser;

    /**
     * String constants to compare against status with equals.
     */
    public @interface MatchResultStatus {
        //匹配成功
        String success = "SUCCESS";
        //匹配中断
        String broken = "BROKEN";
    }

}
