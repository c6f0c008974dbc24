package app.permission;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks for permissions from any screen and answers through an Observable: true once all are granted,
 * false at the first denial. The system's answer comes back through a fragment without a view that
 * hands it to {@link PermissionManager}.
 */
public class PermissionChecker {

    private static final String TAG = "PermissionChecker";

    private final Activity activity;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return PermissionManager.getInstance().hasPermission(activity, permission);
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    emitter.onNext(true);
                    emitter.onComplete();
                }

                @Override
                public void onDenied(String permission) {
                    emitter.onNext(false);
                    emitter.onComplete();
                }
            };
            if (activity instanceof FragmentActivity) {
                PermissionManager.getInstance().requestPermissions(resultFragment((FragmentActivity) activity), permissions, callback);
            } else {
                PermissionManager.getInstance().requestPermissions(activity, permissions, callback);
            }
        });
    }

    private static Fragment resultFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Hands the system's answers to the permission requests to {@link PermissionManager}. */
    public static class ResultFragment extends Fragment {
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
        }
    }
}
