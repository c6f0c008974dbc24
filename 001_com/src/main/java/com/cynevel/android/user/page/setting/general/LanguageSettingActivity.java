/*
 * Lets the user pick EN, JA or KO as the app language. On open it reads the stored language code,
 * falling back to the device locale, and shows the matching check mark. Tapping a row updates the
 * marks and the pending choice, and Done is enabled only when that choice differs from the stored
 * one. Pressing Done saves the code, informs the network layer and server, posts change events and
 * closes the screen.
 */
package com.cynevel.android.user.page.setting.general;

import android.os.Bundle;
import android.text.TextUtils;

import cn.talvafen.android.net.SoulNetworkSDK;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.user.R;

import app.model.event.CommonEventBus;
import app.common.LocaleUtil;
import app.net.UserRequests;
import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.util.DownloadUtils2;
import app.util.PreferenceUtils;
import app.util.event.EventBusUtils;
import app.camera.message.CameraMessage;

import java.util.HashMap;

@Shared(isSame = true)
public class LanguageSettingActivity extends BaseActivity {
    /**
     * selectedLanguage stays null until a row is tapped. savedLanguage is the code in effect when
     * the screen opened.
     */
    private String selectedLanguage;
    private String savedLanguage;

    private void updateDoneEnabled() {
        // For example, with saved "EN", tapping EN leaves Done disabled and tapping JA enables it.
        // If savedLanguage is empty, Done stays disabled.
        if (!TextUtils.isEmpty(savedLanguage) && !savedLanguage.equals(selectedLanguage)) {
            viewFinder.setEnabled(R.id.done, true);
        } else {
            viewFinder.setEnabled(R.id.done, false);
        }
    }

    private void refreshLanguageSelection() {
        // Any other code leaves the marks as the layout defines them.
        if ("EN".equals(savedLanguage)) {
            setSelectedLanguageView(0);
        } else if ("JA".equals(savedLanguage)) {
            setSelectedLanguageView(1);
        } else if ("KO".equals(savedLanguage)) {
            setSelectedLanguageView(2);
        }
    }

    public static void start() {
        ActivityUtils.startActivity(LanguageSettingActivity.class);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.user_act_language_setting);

        savedLanguage = PreferenceUtils.getStringByKey("language");
        if (TextUtils.isEmpty(savedLanguage)) {
            // The locale fallback is uppercased so it compares with the "EN", "JA" and "KO" codes
            // used here.
            savedLanguage = LocaleUtil.getLanguageCode().toUpperCase();
        }
        refreshLanguageSelection();

        viewFinder.setEnabled(R.id.done, false);
    }

    /**
     * Index 0, 1 or 2 shows the EN, JA or KO mark and hides the other two.
     */
    private void setSelectedLanguageView(int type) {
        viewFinder.setVisible(R.id.en_select, type == 0);
        viewFinder.setVisible(R.id.ja_select, type == 1);
        viewFinder.setVisible(R.id.ko_select, type == 2);
    }

    /**
     * The uppercase code goes to DownloadUtils2 and preferences, while the lowercase form goes to
     * the backup host, the server request and the event. For example, "JA" becomes "ja".
     */
    private void saveLanguage() {
        DownloadUtils2.setLanguage(selectedLanguage);
        PreferenceUtils.putString("language", selectedLanguage);

        String language = selectedLanguage.toLowerCase();

        SoulNetworkSDK.getInstance().setBackupHost(language);

        UserRequests.updateLanguage(language);

        HashMap<String, String> params = new HashMap<>();
        params.put("language", language);
        CommonEventBus.post("soul.event.common.user_language_changed", params);
    }

    @Override
    public void initListeners() {
        bindClick(R.id.setting_language_en, view -> {
            setSelectedLanguageView(0);
            selectedLanguage = "EN";
            updateDoneEnabled();
        });
        bindClick(R.id.setting_language_ja, view -> {
            setSelectedLanguageView(1);
            selectedLanguage = "JA";
            updateDoneEnabled();
        });
        bindClick(R.id.setting_language_ko, view -> {
            setSelectedLanguageView(2);
            selectedLanguage = "KO";
            updateDoneEnabled();
        });
        bindClick(R.id.leftImage, view -> {
            finish();
        });
        bindClick(R.id.done, view -> {
            saveLanguage();
            // Posted after saving, then the screen finishes, so savedLanguage is never refreshed
            // here.
            EventBusUtils.post(new CameraMessage(1501));
            finish();
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
