/*
 * Expression sent during a voice match, made of an int type, a name and an extra int.
 */
package com.cynevel.android.planet.bean;

import java.io.Serializable;

public class VoiceMatchExpression implements Serializable {
    /** 1常规表情 ；2：RobotAnimationResp.RobotAnimation */
    public int type;
    /** 表情名 */
    public String name;
    public int ext;
}
