/*
 * Callback contract, extending the MVP view base, through which a presenter pushes planet card
 * lists, an exposure time window, error state and navigation requests to the planet index screen.
 */
package com.cynevel.android.planet.index;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.planet.bean.PlanetCard;

import java.util.List;

public interface PlanetView extends IView {
    void setPlanetUsers(Runnable loadTopUserRunnable);

    void setPlanetExposureTime(Long centerStartTime, Long centerEndTime);

    void setBuyTimes(List<PlanetCard> planetCards, boolean isFirstLoad);

    void showSetting();

    void showErrorView();

    void toUserHome(String targetUserId, String scores);

    void mapPlanetConfig(List<PlanetCard>list);
}
