/*
 * Serializable function switch from the server, with code, status, reason, tip, unban time and
 * opened flag, plus int constants for known function codes.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;

public class FuncSwitch implements Serializable {
    public static final int FUNC_PUBLISH_POST = 100001;
    public static final int FUNC_COMMENT = 100002;
    public static final int FUNC_CHAT = 100003;
    public static final int FUNC_ANONYMOUS_COMMEN = 100005;

    public static final int FUNC_LOW_IMPACT = 200002;

    /**
     * This is a String, so matching it against the int constants needs a conversion.
     */
    public String functionCode;
    public boolean status;
    public String reason;
    public String tip;
    public long unbanTime;
    public boolean opened;
}
