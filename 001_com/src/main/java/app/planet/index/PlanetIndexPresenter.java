/*
 * Drives the planet screen. Card config from the server takes each card's show flag from locally
 * stored cards. If the type-1 card has remaining times, the cards go straight to the view.
 * Otherwise the coin balance and then a commodity price decide whether buying is offered.
 * reportExposure loads exposure times and then asks for star users, which PlanetUsersCallback puts
 * in allUsers. loadMoreTask copies them into adapterUsers ten at a time, and currentIndex marks
 * the next uncopied user. Most callbacks check view for null before using it.
 */
package app.planet.index;

import com.cynevel.android.middleware.view.LoadingDialog;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.Commodity;
import com.cynevel.android.planet.bean.PlanetCard;
import com.cynevel.android.planet.bean.PlanetUser;
import com.cynevel.android.planet.index.PlanetView;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.analytics.EventTracker;
import app.camera.dictionary.JsonUtils;
import app.match.common.GenderPrefs;
import app.mvp.BasePresenter;
import app.planet.exposure.ExposurePurchaseManager;
import app.service.user.UserServiceProvider;
import app.util.ListUtils;
import app.util.PreferenceUtils;
import planet.remote.PlanetRequests;

import app.log.Logger;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class PlanetIndexPresenter extends BasePresenter<PlanetView, PlanetPresenterModel> {
    /**
     * Static, so every presenter shares it; PlanetUsersCallback resets it to 0 when the user list
     * comes back empty.
     */
    public static int sPosition = 0;
    public List<PlanetUser> adapterUsers = new ArrayList<>();
    public List<PlanetUser> allUsers = new ArrayList<>();

    /**
     * Position in allUsers of the next user loadMoreTask will copy; PlanetUsersCallback sets it
     * back to 0 whenever a new list arrives.
     */
    public int currentIndex = 0;

    public PlanetIndexPresenter(PlanetView view, PlanetPresenterModel model) {
        super(view, model);
    }

    public void onUserClick(int position) {
        // A click outside adapterUsers, or with no user service, is ignored: nothing is tracked
        // and no page opens.
        if (position < adapterUsers.size()) {
            if (UserServiceProvider.getUserService() != null) {
                String targetId = adapterUsers.get(position).userId;
                EventTracker.trackClickPairs("PlantMain_GlobeMatchClick", "tUid", targetId);
                view.toUserHome(targetId, "PLANET");
            }
        }
    }

    /**
     * Returns the first card whose type matches, or null when none does.
     */
    private PlanetCard findCardByType(List<PlanetCard> cards, int type) {
        PlanetCard retCard = null;
        for (PlanetCard card : cards) {
            if (card.getType() == type) {
                retCard = card;
                break;
            }
        }
        return retCard;
    }

    public void requestCommodityPrice(List<PlanetCard> cards) {
        PlanetRequests.getItemIdentity2("600", "600100", new SimpleHttpCallback<Commodity>() {
            @Override
            public void onNext(Commodity commodity) {
                if (commodity != null && view != null) {
                    if (!ListUtils.isEmpty(cards)) {

                        // Buying is allowed when the balance stored by requestRemainTimes covers
                        // the price, e.g. balance 5 and price 3 gives true.
                        boolean buyTimes = GenderPrefs.errorCount >= commodity.price;
                        view.setBuyTimes(cards, buyTimes);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only the error path dismisses the shared loading dialog; a success leaves it as
                // it is.
                LoadingDialog.Companion.getInstance().dismiss();
                super.onError(code, msg);
            }
        });

    }

    public void loadPlanetCards() {

        PlanetRequests.getPlanetCardConfig(new SimpleHttpCallback<List<PlanetCard>>() {
            @Override
            public void onNext(List<PlanetCard> planetCards) {
                if (ListUtils.isEmpty(planetCards)) {
                    return;
                }
                // Local cards keep the show flag for each type; a server card whose type is found
                // locally inherits that flag, any other card defaults to shown.
                String cardsJson = PreferenceUtils.getStringByResId(R.string.sp_local_planet_card);
                List<PlanetCard> localCards = JsonUtils.parseList(cardsJson, PlanetCard.class);
                int empNum = 0;
                for (PlanetCard card : planetCards) {
                    PlanetCard temp = findCardByType(localCards, card.getType());
                    if (temp != null) {
                        card.setShow(temp.getShow());
                    } else {
                        card.setShow(true);
                    }
                    // Only a type-1 card supplies remaining times; if several exist, the last one
                    // wins, and empNum stays 0 when there is none.
                    if (card.getType() == 1) {

                        empNum = card.getRemainTimes();
                        GenderPrefs.retryCount = empNum;
                    }
                }

                if (view != null) {
                    view.showSetting();
                }
                // Remaining times skip the balance check; with none, requestRemainTimes decides
                // through setBuyTimes instead.
                if (empNum > 0) {
                    if (view != null) {
                        view.mapPlanetConfig(planetCards);
                    }
                } else {
                    requestRemainTimes(planetCards);
                }
            }
        });
    }

    public List<PlanetUser> getPlanetUsers() {
        return adapterUsers;
    }

    public Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            int loadCount = 10;
            if (view == null) return;
            if (allUsers.size() > currentIndex) {
                // Copies min(remaining, 10) users and advances currentIndex with each one, e.g. 25
                // users at index 20 copies 5 and leaves index 25, so the next run only logs.
                for (int i = Math.min(allUsers.size() - currentIndex, loadCount); i > 0; --i, ++currentIndex) {
                    PlanetUser next = allUsers.get(currentIndex);
                    adapterUsers.add(next);
                }
                // Hands the view this same task, just as PlanetUsersCallback does for the first
                // page.
                view.setPlanetUsers(this);
            } else {
                Logger.debug("src:" + allUsers.size() + " adapter:" + adapterUsers.size());
            }
        }
    };

    public void requestRemainTimes(final List<PlanetCard> cards) {
        PlanetRequests.getSoulCoinTotal2(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                if (integer != null) {
                    GenderPrefs.errorCount = integer;
                    // A null, zero or negative balance turns buying off without asking for the
                    // price; a positive one goes on to requestCommodityPrice.
                    if (integer <= 0) {
                        if (view != null) {
                            view.setBuyTimes(cards, false);
                        }
                    } else {
                        requestCommodityPrice(cards);
                    }
                } else {
                    if (view != null) {
                        view.setBuyTimes(cards, false);
                    }
                }
            }
        });
    }

    public void reportExposure(boolean isManual) {
        // The view is cast to PlanetFragment; nothing is requested while the fragment has no
        // activity.
        if (((PlanetFragment) view).getActivity() == null) return;
        ExposurePurchaseManager.loadExposureInfo((start, end) -> {
            if (view != null) {
                view.setPlanetExposureTime(start, end);
            }
            return Unit.INSTANCE;
        }, () -> {
            // The fallback fetch uses the ordinal of the saved gender; its result goes to
            // PlanetUsersCallback, which resets the paging state.
            final int gender = GenderPrefs.loadSavedGender().ordinal();
            PlanetRequests.getStarData(0, gender, 50, new PlanetUsersCallback(this));
            return Unit.INSTANCE;
        });
    }

    // Gives PlanetUsersCallback access to the inherited protected view.
    public static PlanetView viewOf(PlanetIndexPresenter presenter) {
        return presenter.view;
    }
}
