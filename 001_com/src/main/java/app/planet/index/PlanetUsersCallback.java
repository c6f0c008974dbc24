/*
 * Takes the user list fetched by PlanetIndexPresenter.reportExposure and writes the presenter's
 * shared paging state. An empty list shows a toast and resets sPosition. A non-empty one replaces
 * allUsers, clears adapterUsers, rewinds currentIndex and passes loadMoreTask to the view. Errors
 * show the error view only while nothing is displayed.
 */
package app.planet.index;

import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.PlanetUser;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.util.ListUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;

import java.util.List;

public class PlanetUsersCallback extends SimpleHttpCallback<List<PlanetUser>> {
    public final PlanetIndexPresenter presenter;

    public PlanetUsersCallback(PlanetIndexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<PlanetUser> planetUsers) {
        if (PlanetIndexPresenter.viewOf(presenter) == null) {
            return;
        }
        if (ListUtils.isEmpty(planetUsers)) {
            ToastUtils.showText(ResourceUtils.getString(R.string.planet_rechoose));
            PlanetIndexPresenter.sPosition = 0;
        } else {
            presenter.adapterUsers.clear();
            // The received list is held by reference, not copied.
            presenter.allUsers = planetUsers;
            presenter.currentIndex = 0;
            PlanetIndexPresenter.viewOf(presenter).setPlanetUsers(presenter.loadMoreTask);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        if (PlanetIndexPresenter.viewOf(presenter) == null) {
            return;
        }
        if (presenter.adapterUsers.size() == 0) {
            PlanetIndexPresenter.viewOf(presenter).showErrorView();
        }
    }
}
