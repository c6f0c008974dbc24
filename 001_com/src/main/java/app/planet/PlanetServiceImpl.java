/*
 * Bridges the planet service interface to this module's screens and state. It creates and
 * refreshes the planet fragment, opens measure and card pages, and forwards logout and exposure
 * queries to ExposurePurchaseManager. Voice-match methods all go through the VoiceMatchEngine
 * singleton, whose matchParam is the shared state: non-null means a match is active. Several
 * methods read matchParam without a null check, so callers must invoke them only while a match is
 * running. Network work goes through PlanetRequests callbacks, which read engine state again when
 * the response arrives.
 */
package app.planet;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.entity.planet.PlanetExposureConfigInfo;
import com.cynevel.android.middleware.bean.MeasureResult2;
import com.cynevel.android.planet.R;
import com.cynevel.android.planet.bean.HangupResult;
import com.cynevel.android.planet.bean.VoiceMatchExpression;
import com.cynevel.android.planet.match.voice.VoiceMatchActivity;
import com.cynevel.android.planet.match.voice.VoiceMatchEndActivity;
import com.cynevel.android.planet.match.voice.VoiceMatchEngine;
import com.cynevel.android.planet.measure.MeasureActivity;
import com.cynevel.android.planet.measure.MeasurePageActivity;
import com.cynevel.android.planet.measure.MeasureResultActivity;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.planet.PlanetService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.camera.dictionary.JsonUtils;
import app.common.AppForegroundTracker;
import app.planet.entry.CardOpener;
import app.planet.exposure.ExposurePurchaseManager;
import app.planet.exposure.FinishExposureDialog;
import app.planet.index.PlanetFragment;
import app.planet.measurecheck.MeasureResultChecker;
import planet.remote.PlanetRequests;

import app.log.Logger;

import java.io.Serializable;

public class PlanetServiceImpl implements PlanetService {


    @Override
    public Fragment getPlanetFragment() {
        // A new fragment is returned on each call; no instance is cached here.
        return new PlanetFragment();
    }

    @Override
    public void refreshPlanet(Fragment fragment) {
        // Fragments of any other type, and null, are ignored.
        if (fragment instanceof PlanetFragment) {
            ((PlanetFragment) fragment).refreshPlanet();
        }
    }

    @Override
    public void isMeasureRequired(NetCallBack callBack) {
        // A fresh checker is made per call, and its result is delivered through callBack.
        MeasureResultChecker checker = new MeasureResultChecker();
        checker.checkAndFetchResult(callBack);
    }

    @Override
    public void userLogout() {
        // Logout clears the exposure purchase state held by ExposurePurchaseManager.
        ExposurePurchaseManager.reset();
    }

    @Override
    public void launchMeasurePage(){
        ActivityUtils.startActivity(MeasurePageActivity.class);
    }

    @Override
    public void launchMeasure(boolean isExposure, int size) {
        MeasureActivity.start(isExposure, size);
    }

    @Override
    public void launchMeasureResultForResult(Activity activity, int code,boolean isInvite) {
        MeasureResultActivity.Companion.launch(activity,code,null,isInvite);
    }

    @Override
    public void launchMeasureResultFromSplash() {
        MeasureResultActivity.Companion.launchFromSplash();
    }

    @Override
    public PlanetExposureConfigInfo getPlanetExposureConfig() {
        // Wraps the current item identity from ExposurePurchaseManager in a new config object on
        // each call.
        return new PlanetExposureConfigInfo(ExposurePurchaseManager.getItemIdentity());
    }

    @Override
    public void showFinishExposureDialog(int type) {
        if (MartianApp.getInstance() != null) {
            Activity activity = MartianApp.getInstance().getCurrentActivity();
            // The dialog is shown only when there is a live current activity and the app is not in
            // the background. Otherwise the request is dropped without retry.
            if (activity != null && !activity.isDestroyed() && !AppForegroundTracker.inBackground) {
                FinishExposureDialog.show(activity, type);
            }
        }
    }

    @Override
    public void launchVoiceMatch(Activity activity) {
        VoiceMatchActivity.start(activity);
    }

    @Override
    public void receiveVoiceMatchExpression(String name, int type, int ext) {
        VoiceMatchExpression voiceMatchExpression = new VoiceMatchExpression();
        voiceMatchExpression.name = name;
        voiceMatchExpression.ext = ext;

        voiceMatchExpression.type = type;
        // Replaces any expression the engine held before, so only the latest one is kept.
        VoiceMatchEngine.getInstance().matchExpression = voiceMatchExpression;
    }

    @Override
    public int getRemainTime() {
        // Remaining time is freeTime minus elapsed, truncated to int: freeTime 180 and elapsed 45
        // give 135. It goes negative once elapsed passes freeTime, and it needs an active match.
        return (int) (VoiceMatchEngine.getInstance().matchParam.freeTime - VoiceMatchEngine.getInstance().getElapsed());
    }

    @Override
    public boolean isInVoiceMatch() {
        return VoiceMatchEngine.getInstance().matchParam != null;
    }

    @Override
    public boolean isBothPublic() {
        // False when no match is active; otherwise both sides must have made themselves public.
        return VoiceMatchEngine.getInstance().matchParam != null
                && VoiceMatchEngine.getInstance().matchParam.isOtherPublic
                && VoiceMatchEngine.getInstance().matchParam.isPublic;
    }

    @Override
    public void voiceMatchPublicIdentity(String identityInfo) {
        // Without an active match the call does nothing. The two public flags are logged before
        // the engine notifies the other side.
        if (VoiceMatchEngine.getInstance().matchParam != null){
            Logger.e("voiceMatch ----- public identity");
            Logger.e("isMePublic = "+ VoiceMatchEngine.getInstance().matchParam.isPublic+"----- isOtherPulblic = "+VoiceMatchEngine.getInstance().matchParam.isOtherPublic);
            VoiceMatchEngine.getInstance().notifyOtherPublic(identityInfo);
        }
    }

    @Override
    public void addTime() {
        // Credits consumeTime to both the free and the total allowance: freeTime 60, totalTime 60
        // and consumeTime 30 become 90 and 90. Requires an active match.
        VoiceMatchEngine.getInstance().matchParam.freeTime += VoiceMatchEngine.getInstance().matchParam.consumeTime;
        VoiceMatchEngine.getInstance().matchParam.totalTime += VoiceMatchEngine.getInstance().matchParam.consumeTime;
    }

    @Override
    public void endVoiceMatch(int type) {
        // The hangup request sends the partner id and the elapsed time read now, so matchParam
        // must be non-null at call time.
        PlanetRequests.hangup(VoiceMatchEngine.getInstance().matchParam.targetUserId, VoiceMatchEngine.getInstance().getElapsed(), new SimpleHttpCallback<HangupResult>() {
            @Override
            public void onNext(HangupResult obj) {
                // The match may have ended while the request was in flight, so the state is
                // checked again before use.
                if (VoiceMatchEngine.getInstance().matchParam == null ){
                    return;
                }
                // A null response is shown as status 0. All match fields are read before
                // stop(type) is called.
                VoiceMatchEndActivity.Companion.start(VoiceMatchEngine.getInstance().matchParam.isOtherPublic ,VoiceMatchEngine.getInstance().matchParam.avatarUrl,
                        obj == null ? 0:obj.getStatus(),VoiceMatchEngine.getInstance().getElapsed(),VoiceMatchEngine.getInstance().matchParam.targetUserId);


                VoiceMatchEngine.getInstance().stop(type);
            }
        });
    }

    @Override
    public void toMeasureResult(Serializable serializable){
        // Anything other than a MeasureResult2, including null, is ignored.
        if (serializable instanceof MeasureResult2){
           MeasureResultActivity.Companion.launchFromInvitation((MeasureResult2) serializable,false);
        }
    }

    @Override
    public void toPlanetCard(Activity activity, int id) {
        CardOpener.openByType(activity,id);
    }

    @Override
    public ImageView getToolbarShare(Activity activity) {
        // Both view lookups return null unless the activity is a MeasurePageActivity.
        if (activity instanceof MeasurePageActivity){
            return activity.findViewById(R.id.toolbar_share);
        }
        return  null;
    }

    @Override
    public ImageView getLeftBack(Activity activity) {
        if (activity instanceof MeasurePageActivity){
            return activity.findViewById(R.id.h5_title_back);
        }
        return null;
    }

    @Override
    public void getMeasureResult(String code, NetCallBack callBack) {
        PlanetRequests.getMeasureResult(code, new SimpleHttpCallback<MeasureResult2>() {
            @Override
            public void onNext(MeasureResult2 s) {
                // Only a delivered result reaches callBack, as true plus the result serialized to
                // JSON; a null callBack is skipped.
                if (callBack !=null)
                    callBack.onCallback(true, JsonUtils.toJson(s));
            }
        });
    }
}
