// Stand-in for the Facebook App Events SDK's event names (an attribution service, not rebuilt here).
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_NAME_SUBSCRIBE = "Subscribe";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
    public static final String EVENT_PARAM_REGISTRATION_METHOD = "fb_registration_method";

    private AppEventsConstants() {
    }
}
