/*
 * Base class for one permission request's outcome: it keeps the names still awaited, and each
 * reported result removes its name and may post onAllGranted or onDenied to the chosen looper, the
 * main one by default. onAllGranted is posted only once the last awaited name resolves as granted,
 * while a single denial posts onDenied at once.
 */
package app.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.talvafen.baseutility.utils.runtimepermissions.Permissions;

import androidx.annotation.NonNull;
import androidx.annotation.CallSuper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class PermissionCallback {
    public static final String TAG = "e";
    public final Set<String> pendingPermissions = new HashSet<>(1);
    public Looper looper = Looper.getMainLooper();

    public PermissionCallback() {
    }

    public PermissionCallback(@NonNull final Looper looper) {
        this.looper = looper;
    }

    public abstract void onAllGranted();

    public abstract void onDenied(final String permission);

    @CallSuper
    public final synchronized boolean onResult(@NonNull final String permission,
                                               final int state) {
        if (state == PackageManager.PERMISSION_GRANTED) {
            return dispatchResult(permission, Permissions.GRANTED);
        }

        return dispatchResult(permission, Permissions.DENIED);
    }

    @CallSuper
    public final synchronized boolean dispatchResult(
        @NonNull final String permission, final Permissions status) {
        // Removing the name first lets the empty check below see this result; an unknown or
        // repeated name is simply absent.
        pendingPermissions.remove(permission);

        if (status == Permissions.GRANTED) {
            // Example: with pending {A, B}, granted A leaves {B} and returns false; granted B then
            // empties the set, posts onAllGranted and returns true.
            if (pendingPermissions.isEmpty()) {
                new Handler(looper).post(this::onAllGranted);

                return true;
            }
        } else if (status == Permissions.DENIED) {
            new Handler(looper).post(() ->
                onDenied(permission));

            return true;
        } else if (status == Permissions.NOT_FOUND) {
            // onNotFound returns true by default, so unknown names count as granted; an override
            // that returns false turns them into denials.
            if (onNotFound(permission)) {
                if (pendingPermissions.isEmpty()) {
                    new Handler(looper).post(this::onAllGranted);

                    return true;
                }
            } else {
                new Handler(looper).post(() ->
                    onDenied(permission));

                return true;
            }
        }

        return false;
    }

    @CallSuper
    public final synchronized void addPending(@NonNull final String[] permissions) {
        Collections.addAll(pendingPermissions, permissions);
    }

    public synchronized boolean onNotFound(final String permission) {
        final String message = "Permission not found: " + permission;

        return true;
    }
}
