package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * A card of the planet page (type 1 soul match, 2 voice match, 3 test, ...): its texts, whether
 * the user shows it and may hide it, its animation and version, and the matches left on it.
 */
public class PlanetCard implements Serializable {
    private int type;
    private String title;
    private String desc;
    private String tips;
    private boolean show = true;
    private boolean canSetDisplay;
    private String version;
    private String cardLottieUrl;
    private int remainTimes;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTips() {
        return tips;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean getCanSetDisplay() {
        return canSetDisplay;
    }

    public String getVersion() {
        return version;
    }

    public String getCardLottieUrl() {
        return cardLottieUrl;
    }

    public int getRemainTimes() {
        return remainTimes;
    }
}
