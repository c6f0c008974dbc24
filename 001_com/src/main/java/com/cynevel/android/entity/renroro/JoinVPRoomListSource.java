package com.cynevel.android.entity.renroro;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JoinVPRoomListSource {
    /**
     * Source-only retention. At runtime a source is a plain int, with 0 meaning unknown.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int UNKNOWN = 0;//未知
        int PLANET_BANNER = 1; //星球Tab Banner
        int PLANET_CARD = 2;//星球Tab Card
        int SQUARE = 3;//广场
        int CHAT = 4;//聊天
        int SPLASH_AD = 5; //启动页广告
        int H5 = 6; //H5
    }

}
