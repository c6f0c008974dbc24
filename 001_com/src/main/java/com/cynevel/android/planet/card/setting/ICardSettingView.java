package com.cynevel.android.planet.card.setting;

import cn.talvafen.lib.basic.mvp.IView;

import com.cynevel.android.planet.bean.PlanetCard;

import java.util.List;

/**
 * The card settings screen as CardSettingPresenter sees it: it shows the cards fetched.
 */
public interface ICardSettingView extends IView {
    void mapPlanetConfig(List<PlanetCard> cards);
}
