/*
 * Routes a planet card tap, given as an integer type, to the screen or flow it opens. Types 1 and
 * 2 both end in a RobotActivity match: type 1 starts at once when GenderPrefs.retryCount is
 * positive, or else fetches a commodity and then shows a buy dialog or opens recharge; type 2
 * first passes an audio check and the record-audio permission. Type 3 attaches DummyFragment to
 * launch the picker, type 4 opens the measure page, and type 5 tracks a click and opens the party
 * room list.
 */
package app.planet.entry

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.analytics.EventTracker
import app.api.ErrorToastCallback
import app.audio.AudioController
import app.log.Logger
import app.match.common.GenderPrefs
import i.x.a.k.i.audio.checkCommonAudio
import app.permission.PermissionChecker
import app.rx.consumer.ConsumerObserver
import app.service.business.BusinessServiceProvider
import app.service.virtualparty.VirtualPartyServiceProvider
import app.util.ResourceUtils
import cn.talvafen.lib.basic.utils.ActivityUtils
import com.cynevel.android.middleware.demand.audio.AudioHolder
import com.cynevel.android.middleware.utils.DialogUtils
import com.cynevel.android.planet.R
import com.cynevel.android.planet.bean.Commodity
import com.cynevel.android.planet.match.RobotActivity
import com.cynevel.android.planet.measure.MeasurePageActivity
import planet.remote.PlanetRequests

object CardOpener {

    @JvmStatic
    fun openByType(activity: Activity?, type: Int) {
        // A null activity opens nothing, even for types 4 and 5, which do not use it.
        if (activity == null) return
        when (type) {
            1 -> openRobotMatch(activity)
            2 -> openAudioRecord(activity)
            3 -> openSoulCamera(activity)
            4 -> ActivityUtils.startActivity(MeasurePageActivity::class.java)
            5 -> {
                EventTracker.trackClickWithPageParams("PlantMain_PartyCardClick", "Plant_Main")
                VirtualPartyServiceProvider.getRenroRoService()?.toRenroRoRoomList(2)
            }
            else -> Logger.e("card open error, current type is $type")
        }
    }

    private fun openSoulCamera(activity: Activity) {
        // The picker flow needs a support fragment manager, so a plain Activity only gets a log
        // line.
        if (activity is FragmentActivity) {
            DummyFragment.attach(activity)
        } else {
            Logger.log("invoke openSoulCamera error: activity is not FragmentActivity")
        }
    }

    private fun openRobotMatch(activity: Activity) {
        // When retryCount is above zero, the match starts with the saved gender and no purchase;
        // otherwise the commodity request decides the next step.
        if (GenderPrefs.retryCount > 0) {
            val gender = GenderPrefs.loadSavedGender()
            RobotActivity.startMatch(gender, false, 0)
        } else {
            PlanetRequests.getItemIdentity2("600", "600100", CommodityCallback(activity))
        }
    }

    /**
     * Keeps the activity so the buy dialog can be shown over it when the commodity arrives;
     * request errors use ErrorToastCallback's handling.
     */
    private class CommodityCallback(private val activity: Activity) :
        ErrorToastCallback<Commodity>() {

        override fun onNext(commodity: Commodity) {
            showBuyDialog(activity, commodity)
        }
    }

    private fun showBuyDialog(activity: Activity, commodity: Commodity) {
        val price = commodity.price
        // The price is stored in defaultCount before the branch, so it is saved whichever path
        // runs.
        GenderPrefs.defaultCount = price
        // Example: with price 10, an errorCount of 12 shows the confirm dialog, while an
        // errorCount of 9 opens recharge with 9 passed in.
        if (GenderPrefs.errorCount >= price) {
            DialogUtils.showTwoButtonDialogWithTexts(activity,
                    ResourceUtils.getFormattedString(R.string.planet_buy_times_titles, price),
                    ResourceUtils.getString(R.string.planet_think),
                    ResourceUtils.getString(R.string.planet_buy_now),
                    "",
                    PurchaseConfirmListener(commodity))
        } else {
            BusinessServiceProvider.getBusinessService()?.recharge(activity, GenderPrefs.errorCount)
        }
    }

    /**
     * Only the confirm button starts the match, and it passes the fetched commodity; the other
     * button keeps NoOpBtnClick's behaviour.
     */
    private class PurchaseConfirmListener(private val commodity: Commodity) : DialogUtils.NoOpBtnClick() {

        override fun sure() {
            RobotActivity.startMatchWithCommodity(GenderPrefs.loadSavedGender(), false,
                    1, commodity)
        }
    }

    private fun openAudioRecord(activity: Activity) {
        // A failed common audio check for the voice-call holder ends the flow before any
        // permission prompt.
        if (!AudioController.checkCommonAudio(AudioHolder.voiceCall.name)) {
            return
        }
        PermissionChecker(activity).request(Manifest.permission.RECORD_AUDIO)
                .subscribe(object : ConsumerObserver<Boolean>() {
                    override fun onNext(granted: Boolean) {
                        // A denied permission ends the flow silently; a grant starts a match with
                        // the second argument true, unlike the type 1 path.
                        if (granted) {
                            RobotActivity.startMatch(GenderPrefs.loadSavedGender(),
                                    true, 0)
                        }
                    }
                })
    }
}
