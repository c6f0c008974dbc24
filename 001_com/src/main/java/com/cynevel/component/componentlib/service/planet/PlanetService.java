/*
 * Declares planet-page, measurement and voice-match operations. The voice-match calls expose
 * session state through isInVoiceMatch, getRemainTime and isBothPublic, alongside addTime and
 * endVoiceMatch.
 */
package com.cynevel.component.componentlib.service.planet;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.cynevel.android.entity.planet.PlanetExposureConfigInfo;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

import java.io.Serializable;

public interface PlanetService extends IService {

    Fragment getPlanetFragment();

    void refreshPlanet(Fragment fragment);

    void launchMeasurePage();

    /**
     * Gives its answer only through callBack, since the method itself returns nothing.
     */
    void isMeasureRequired(NetCallBack callBack);

    PlanetExposureConfigInfo getPlanetExposureConfig();

    void launchMeasureResultForResult(Activity activity, int requestCode, boolean back);

    void showFinishExposureDialog(int exposureTime);

    void launchMeasureResultFromSplash();

    void launchMeasure(boolean clearTop, int first);

    void toMeasureResult(Serializable object);

    void getMeasureResult(String userId, NetCallBack type);

    void toPlanetCard(Activity activity, int tab);

    /**
     * Both toolbar getters take an Activity and return an ImageView.
     */
    ImageView getLeftBack(Activity fragment);

    ImageView getToolbarShare(Activity fragment);

    void voiceMatchPublicIdentity(String uin);

    void launchVoiceMatch(Activity activity);

    void receiveVoiceMatchExpression(String content, int type, int expressionIndex);

    /**
     * noMoreOpen is passed as an int rather than a boolean.
     */
    void endVoiceMatch(int noMoreOpen);

    boolean isInVoiceMatch();

    void addTime();

    int getRemainTime();

    boolean isBothPublic();
}
