/*
 * Asks the remote request layer for the planet card config and passes a non-empty card list to the
 * bound view for mapping.
 */
package app.planet.cardsetting

import app.mvp.BasePresenter
import app.util.ListUtils
import com.cynevel.android.planet.bean.PlanetCard
import com.cynevel.android.planet.card.setting.ICardSettingView
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import planet.remote.PlanetRequests

class CardSettingPresenter(iView: ICardSettingView, model: CardSettingModel)
    : BasePresenter<ICardSettingView, CardSettingModel>(iView, model) {

    fun fetchPlanetConfig() {
        PlanetRequests.getPlanetCardConfig(object : SimpleHttpCallback<List<PlanetCard>>() {

            override fun onNext(cards: List<PlanetCard>) {
                // When ListUtils reports the list empty, the view is not called and keeps its
                // current state; failures go to SimpleHttpCallback's default handling.
                if (!ListUtils.isEmpty(cards)) {
                    view.mapPlanetConfig(cards)
                }
            }
        })
    }
}
