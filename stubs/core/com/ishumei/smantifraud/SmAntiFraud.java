// Stand-in for the anti-fraud device-id SDK (a remote risk service that can't be had): create() keeps the
// options; no risk server is reached, so there is no anti-fraud device id and getDeviceId() answers "".
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {
    public static a option;

    /** The options: organisation and channel, under the short setter names the caller uses. */
    public static class a {
        public String organization;
        public String channel;

        public void F(String organization) {
            this.organization = organization;
        }

        public void x(String channel) {
            this.channel = channel;
        }
    }

    public static void create(Context context, a options) {
        option = options;
    }

    public static String getDeviceId() {
        return "";
    }
}
