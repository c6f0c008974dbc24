// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, served by no registry this project
// reaches): asks the system for runtime permissions through the app's own PermissionManager and
// emits once whether all of them were granted.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

import app.permission.PermissionCallback;
import app.permission.PermissionManager;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits true once every permission is granted, or false at the first denial, then completes. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> PermissionManager.getInstance().requestPermissions(activity, permissions,
                new PermissionCallback() {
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
                }));
    }
}
