/*
 * Provides the screen for changing the account password. Three fields take the old, new and
 * confirmation passwords, and their text watchers copy each entry into a string and a filled flag.
 * The confirm button stays enabled only while all three flags are true. On confirm, onClick checks
 * the new and confirmation passwords locally and, only if every check passes, sends an update
 * request with the area and phone read from preferences. The request callback dismisses the
 * loading indicator and then either closes the screen or returns focus to the old password field.
 */
package com.cynevel.android.user.page.setting.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.utils.DialogUtils;
import com.cynevel.android.user.R;
import com.cynevel.android.user.bean.request.UpdatePasswordRequest;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.net.UserRequests;
import app.service.login.LoginServiceProvider;
import app.annotation2.Shared;
import app.mvp.BasePresenter;
import app.util.PreferenceUtils;
import app.net.util.ToastUtils;

@Shared(isSame = true)
public class SettingPwdActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {

    private ImageView backButton;
    private TextView sureButton;
    private EditText onePwdInput;
    private EditText twoPwdInput;
    private EditText threePwdInput;

    /**
     * These hold the latest text of the three fields as set by the watchers. onClick validates and
     * sends these strings rather than reading the views again.
     */
    private String oldPwd = "";
    private String newPwd = "";
    private String confirmPwd = "";

    /**
     * Each flag is true while its field is non-empty. All three start false, so the confirm button
     * starts disabled.
     */
    private boolean oneFilled = false;
    private boolean twoFilled = false;
    private boolean threeFilled = false;

    private ImageView oneClearIcon;
    private ImageView twoClearIcon;
    private ImageView threeClearIcon;

    @Override
    public int getSameColorResId() {
        return R.color.color_s_01;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    public static void start() {
        ActivityUtils.startActivity(SettingPwdActivity.class);
    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_setting_pwd);
        initViews();
    }

    private void initViews() {
        backButton = findViewById(R.id.setting_back_ivbtn);
        backButton.setOnClickListener(this);

        sureButton = findViewById(R.id.setting_sure);
        sureButton.setVisibility(View.VISIBLE);
        // The button starts disabled to match the initial flags. Only the text watchers enable it
        // later.
        sureButton.setEnabled(false);
        sureButton.setOnClickListener(this);

        onePwdInput = findViewById(R.id.setting_one_pwd);
        twoPwdInput = findViewById(R.id.setting_two_pwd);
        threePwdInput = findViewById(R.id.setting_three_pwd);

        onePwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher refreshes only its own string and flag, then recomputes the button
                // state from all three flags, so the order of editing does not matter.
                oldPwd = onePwdInput.getText().toString();
                oneFilled = !oldPwd.isEmpty();
                oneClearIcon.setVisibility(oneFilled ? View.VISIBLE : View.INVISIBLE);
                sureButton.setEnabled(oneFilled && twoFilled && threeFilled);
            }
        });
        twoPwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPwd = twoPwdInput.getText().toString();
                twoFilled = !newPwd.isEmpty();
                twoClearIcon.setVisibility(twoFilled ? View.VISIBLE : View.INVISIBLE);
                sureButton.setEnabled(oneFilled && twoFilled && threeFilled);
            }
        });
        threePwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmPwd = threePwdInput.getText().toString();
                threeFilled = !confirmPwd.isEmpty();
                threeClearIcon.setVisibility(threeFilled ? View.VISIBLE : View.INVISIBLE);
                sureButton.setEnabled(oneFilled && twoFilled && threeFilled);
            }
        });

        onePwdInput.setOnFocusChangeListener(this);
        twoPwdInput.setOnFocusChangeListener(this);
        threePwdInput.setOnFocusChangeListener(this);

        // The clear icons are looked up after the watchers are attached. This works because the
        // watchers run only on later edits, by which time these fields are set.
        oneClearIcon = findViewById(R.id.setting_one_pwd_ivbtn);
        twoClearIcon = findViewById(R.id.setting_two_pwd_ivbtn);
        threeClearIcon = findViewById(R.id.setting_three_pwd_ivbtn);

        oneClearIcon.setOnClickListener(this);
        twoClearIcon.setOnClickListener(this);
        threeClearIcon.setOnClickListener(this);
        // Forwards to the login service's resetPassword when one is available. Otherwise the tap
        // does nothing.
        viewFinder.setOnClickListener(R.id.tvCodeValid, view -> {
            if (LoginServiceProvider.getLoginService() != null) {
                LoginServiceProvider.getLoginService().resetPassword();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back_ivbtn) {
            finish();
        } else if (id == R.id.setting_sure) {
            // The checks run in order and the first failure shows its dialog and returns. For
            // example, new "abc" and confirmation "abcd" show the mismatch message, even though
            // both are also too short.
            if (!TextUtils.equals(newPwd, confirmPwd)) {
                DialogUtils.showMessageDialog(SettingPwdActivity.this, getString(R.string.change_pwd_tip1));
                return;
            }

            // Valid lengths are 6 to 16 inclusive. After the equality check the two strings match,
            // so testing both is the same as testing one. For example, "abcde" (5) fails here and
            // a 17-character entry fails the next check.
            if (confirmPwd.length() < 6 || newPwd.length() < 6) {
                DialogUtils.showMessageDialog(SettingPwdActivity.this, getString(R.string.change_pwd_tip2));
                return;
            }

            if (confirmPwd.length() > 16 || newPwd.length() > 16) {
                DialogUtils.showMessageDialog(SettingPwdActivity.this, getString(R.string.change_pwd_tip3));
                return;
            }

            // Rejects a new password equal to the old one. The old password itself gets no local
            // length check.
            if (TextUtils.equals(oldPwd, newPwd)) {
                DialogUtils.showMessageDialog(SettingPwdActivity.this, getString(R.string.change_pwd_tip4));
                return;
            }

            // Loading is shown only after every local check passes, and each callback branch
            // dismisses it.
            showLoading();

            UpdatePasswordRequest request = new UpdatePasswordRequest();

            // Area and phone come from preferences and default to empty strings when unset.
            String area = PreferenceUtils.getStringByKeyOrDefault("preArea", "");
            String phone = PreferenceUtils.getStringByKeyOrDefault("prePhone", "");

            request.area = area;
            request.phone = phone;
            request.oldPassword = oldPwd;
            request.password = newPwd;

            UserRequests.updatePassword(request, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int status, String msg) {
                    SettingPwdActivity.this.dismissLoading();
                    SettingPwdActivity.this.showSoulToast(BaseActivity.ToastType.failure(), msg);
                    // Send focus back to the old password field for this status
                    if (status == 10008) {
                        onePwdInput.requestFocus();
                        // Selecting the text means the next input replaces the whole old password
                        // entry.
                        onePwdInput.selectAll();
                    }
                }

                @Override
                public void onNext(Object aLong) {
                    ToastUtils.showTextWithDuration(SettingPwdActivity.this.getString(R.string.change_pwd_tip5), Toast.LENGTH_LONG);
                    // On success the screen is left through onBackPressed, and the loading
                    // indicator is dismissed after that.
                    SettingPwdActivity.this.onBackPressed();
                    SettingPwdActivity.this.dismissLoading();
                }
            });
        } else if (id == R.id.setting_one_pwd_ivbtn) {
            // Clearing the text fires that field's watcher, which resets its flag, hides its icon
            // and disables the confirm button.
            onePwdInput.setText("");
        } else if (id == R.id.setting_two_pwd_ivbtn) {
            twoPwdInput.setText("");
        } else if (id == R.id.setting_three_pwd_ivbtn) {
            threePwdInput.setText("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (id == R.id.setting_one_pwd) {
            oneClearIcon.setVisibility(hasFocus && onePwdInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (id == R.id.setting_two_pwd) {
            twoClearIcon.setVisibility(hasFocus && twoPwdInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else if (id == R.id.setting_three_pwd) {
            threeClearIcon.setVisibility(hasFocus && threePwdInput.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
