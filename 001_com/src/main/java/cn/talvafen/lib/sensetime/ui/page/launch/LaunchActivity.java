/*
 * Hosts the camera capture screen. The static entry points check the caller and free memory, then
 * launch it with extras. init() builds a CameraCaptureFragment from those extras and adds it to
 * the content container, and the lifecycle callbacks pass page visibility to the fragment and
 * permission results to PermissionManager. When a screen started with request code 1101 returns
 * OK, its photo or video result is copied into this activity's own result and the activity
 * finishes.
 */
package cn.talvafen.lib.sensetime.ui.page.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.talvafen.lib.basic.utils.ActivityUtils;
import cn.talvafen.lib.sensetime.R;
import cn.talvafen.lib.sensetime.bean.PreviewFinishEvent;

import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import app.annotation.ViewPolicy;
import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import app.util.ActivityUtils2;
import app.net.util.ToastUtils;
import app.util.event.EventBusUtils;
import app.camera.capture.CameraCaptureFragment;
import app.camera.capture.VideoRecordPresenter;
import app.permission.PermissionManager;
import sensetime.ui.base.BaseEditActivity;

@ViewPolicy(pause = true)
@StatusBarStyle(show = false)
@Register
public class LaunchActivity extends BaseActivity {

    /**
     * Extra key for the launch source: startFromPublish writes "publish", startFromChat writes
     * "chat", and init() passes the value on to the fragment.
     */
    public static final String FROM_KEY = "from";

    /**
     * Captured once per instance, so every transaction and the back-stack check in onBackPressed
     * use the same manager.
     */
    private final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Null until init() runs, which is why onPause and onResume guard against it.
     */
    private BaseEditActivity cameraFragment;


    /**
     * Builds the launch Intent with type, takeType and from, without starting it. It returns null
     * if the activity is null or finishing, or if memory is low, and in the low-memory case it
     * also shows a toast.
     */
    public static Intent createIntent(Activity activity, String from, int type, int takeType) {
        Intent intent = null;
        if (activity == null || activity.isFinishing()) {
            return intent;
        }
        if (ActivityUtils2.isLowMemory()) {
            ToastUtils.showToast(R.string.st_low_memory);
            return null;
        }
        intent = new Intent(activity, LaunchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("takeType", takeType);
        intent.putExtra(FROM_KEY, from);
        return intent;
    }

    /**
     * Puts only the type extra on the intent, so init() falls back to takeType 0 and isFollow
     * false, and passes a null source to the fragment.
     */
    public static void startCamera(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (ActivityUtils2.isLowMemory()) {
            ToastUtils.showToast(R.string.st_low_memory);
            return;
        }
        ActivityUtils.startActivityWithBuilder(LaunchActivity.class, intent -> intent.putExtra("type", type));
    }

    /**
     * Uses the same guards as createIntent and marks the source as publish.
     */
    public static void startFromPublish(Activity activity, int type, int takeType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (ActivityUtils2.isLowMemory()) {
            ToastUtils.showToast(R.string.st_low_memory);
            return;
        }
        ActivityUtils.startActivityWithBuilder(LaunchActivity.class, intent -> {
            intent.putExtra("type", type);
            intent.putExtra("takeType", takeType);
            intent.putExtra(FROM_KEY, "publish");
        });
    }

    /**
     * Chat launches always use type 1 and are the only entry point that sets isFollow.
     */
    public static void startFromChat(Activity activity, boolean isFollow) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (ActivityUtils2.isLowMemory()) {
            ToastUtils.showToast(R.string.st_low_memory);
            return;
        }
        ActivityUtils.startActivityWithBuilder(LaunchActivity.class, intent -> {
            intent.putExtra("type", 1);
            intent.putExtra("isFollow", isFollow);
            intent.putExtra(FROM_KEY, "chat");
        });
    }

    /**
     * Starts the screen for a result under requestCode, so the caller receives whatever
     * onActivityResult later passes to setResult.
     */
    public static void startWithTakeType(Activity activity, String from, int requestCode, int type, int takeType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (ActivityUtils2.isLowMemory()) {
            ToastUtils.showToast(R.string.st_low_memory);
            return;
        }
        ActivityUtils.startActivityForResultWithBuilder(activity, LaunchActivity.class, requestCode, intent -> {
            intent.putExtra("type", type);
            intent.putExtra("takeType", takeType);
            intent.putExtra(FROM_KEY, from);
        });
    }

    @Override
    public void init(Bundle bundle) {
        // Replaces the default transition with this module's enter and exit animations before the
        // layout is inflated.
        overridePendingTransition(R.anim.act_bottom_in, R.anim.st_anim_act_fade_out);

        setContentView(R.layout.act_camera);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Missing extras fall back to isFollow false and a null source. takeType defaults to 0 and
        // is applied as the fragment's proportion index before the fragment is added.
        cameraFragment = CameraCaptureFragment.newInstance(getIntent().getBooleanExtra("isFollow", false), getIntent().getStringExtra(FROM_KEY));
        ((CameraCaptureFragment) cameraFragment).setProportionIndex(getIntent().getIntExtra("takeType", 0));
        transaction.add(R.id.fl_content, cameraFragment);
        transaction.commit();


    }


    @Override
    public void bindEvent() {

    }

    @Override
    public VideoRecordPresenter createPresenter() {
        // No presenter is created for the activity itself.
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are relayed; any other result code leaves this activity open.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The type is always copied; photo adds path and tag, video also adds duration (0 if
        // absent), and any other type is passed on with type alone before the activity finishes.
        if (requestCode == 1101 && data != null) {
            String type = data.getStringExtra("type");
            Intent intent = new Intent();
            intent.putExtra("type", type);
            switch (type) {
                case "photo":
                    intent.putExtra("path", data.getStringExtra("path"));
                    intent.putExtra("tag", data.getStringExtra("tag"));
                    break;
                case "video":
                    intent.putExtra("path", data.getStringExtra("path"));
                    intent.putExtra("tag", data.getStringExtra("tag"));
                    intent.putExtra("duration", data.getLongExtra("duration", 0));
                    break;
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // While the fragment manager's back stack is not empty, back pops it and posts
        // PreviewFinishEvent instead of leaving the activity.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            EventBusUtils.post(new PreviewFinishEvent());
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public String id() {
        // Returns the fixed identifier Camera_Main for this screen.
        return "Camera_Main";
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraFragment == null) {
            return;
        }
        // Marks the fragment's page as hidden; onResume reverses this.
        cameraFragment.setPageVisible(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the shared PermissionManager so requests made through it get their
        // answers.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraFragment == null) {
            return;
        }
        cameraFragment.setPageVisible(true);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Every bundle this activity saves carries process_killed set to true, written before
        // super saves the rest of the state.
        outState.putBoolean("process_killed", true);
        super.onSaveInstanceState(outState);
    }
}
