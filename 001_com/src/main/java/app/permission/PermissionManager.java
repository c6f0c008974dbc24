/*
 * Runs Android runtime permission requests for activities and fragments and reports each outcome
 * to a PermissionCallback. A request registers its callback weakly and answers at once for names
 * that are unknown or already granted. It asks the system only for denied names not already in
 * flight, which pendingPermissions tracks across requests. System results reach callbacks only
 * through onRequestPermissionsResult, which offers each result to the callbacks still waiting on
 * that name and then clears those names from the in-flight set. Below Android M every name is
 * answered straight from its current grant state.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.talvafen.baseutility.utils.runtimepermissions.Permissions;
import cn.talvafen.lib.basic.app.MartianApp;
import io.reactivex.functions.Consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PermissionManager {
    public static final String TAG = "d";
    public static PermissionManager instance;
    public final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * loadManifestPermissions fills this set from the platform's Manifest.permission constant
     * values. Names outside it are answered NOT_FOUND to callbacks and count as held in
     * hasPermission.
     */
    public final Set<String> manifestPermissions = new HashSet<>(1);
    /**
     * Weak references let an abandoned callback be collected; removeCallback and
     * onRequestPermissionsResult prune collected entries.
     */
    public final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(
        1);

    public PermissionManager() {
        loadManifestPermissions();
    }

    private synchronized void addCallback(@NonNull final String[] permissions,
                                          @Nullable final PermissionCallback callback) {
        if (callback == null) {
            return;
        }

        // The callback records every requested name before any answer arrives, so onAllGranted
        // waits until the last one resolves.
        callback.addPending(permissions);

        callbacks.add(new WeakReference<>(callback));
    }

    private void dispatchResults(@NonNull final Activity activity,
                                 @NonNull final String[] permissions,
                                 @Nullable final PermissionCallback callback) {
        for (final String permission : permissions) {
            // Without a callback there is no one to answer, so each iteration just continues.
            if (callback == null) {
                continue;
            }
            if (!manifestPermissions.contains(permission)) {
                callback.dispatchResult(permission, Permissions.NOT_FOUND);
            } else if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
                callback.dispatchResult(permission, Permissions.DENIED);
            } else {
                callback.dispatchResult(permission, Permissions.GRANTED);
            }
        }
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Asks the screen on top for storage. The consumer gets true once it is granted and false at a
     * denial; without a screen on top nothing is asked.
     */
    public static void requestPermission(final Consumer<Boolean> consumer) {
        // With no top activity, the consumer is never called either.
        getInstance().requestPermissions(MartianApp.getInstance().getTopActivity(),
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    answer(consumer, true);
                }

                @Override
                public void onDenied(String permission) {
                    answer(consumer, false);
                }
            });
    }

    private static void answer(Consumer<Boolean> consumer, boolean granted) {
        try {
            // Exceptions from the consumer are printed and swallowed, so they do not escape into
            // the posted callback.
            consumer.accept(granted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private synchronized String[] getManifestPermissions(
        @NonNull final Activity activity) {
        PackageInfo packageInfo = null;
        final List<String> list = new ArrayList<>(1);

        try {
            activity.getPackageName();
            // GET_PERMISSIONS fills requestedPermissions; a failed lookup or a package that
            // requests nothing gives an empty array.
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS);
        } catch (final PackageManager.NameNotFoundException e) {
            // packageInfo stays null
        }

        if (packageInfo != null && packageInfo.requestedPermissions != null) {
            for (final String permission : packageInfo.requestedPermissions) {
                final String message = "Manifest contained permission: " + permission;
                list.add(permission);
            }
        }

        return list.toArray(new String[list.size()]);
    }

    @NonNull
    private List<String> filterUngranted(
        @NonNull final Activity activity,
        @NonNull final String[] permissions,
        @Nullable final PermissionCallback callback) {
        final List<String> requestees = new ArrayList<>(permissions.length);

        // Each name takes one of three paths: unknown and already granted names are answered to
        // the callback now, and denied ones are returned for a system request.
        for (final String permission : permissions) {
            if (!manifestPermissions.contains(permission)) {
                if (callback != null) {
                    callback.dispatchResult(permission, Permissions.NOT_FOUND);
                }
            } else if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
                // A name already in flight from an earlier request is not asked again; the
                // callback stays waiting and is answered when that request's result arrives.
                if (!pendingPermissions.contains(permission)) {
                    requestees.add(permission);
                }
            } else if (callback != null) {
                callback.dispatchResult(permission, Permissions.GRANTED);
            }
        }

        return requestees;
    }

    private boolean awaitsPending(@NonNull final Activity activity,
                                  @NonNull final String[] permissions) {
        // Returns true when some requested name is known, still denied and in flight, meaning the
        // callback must stay registered for that result.
        for (final String permission : permissions) {
            if (pendingPermissions.contains(permission)
                && manifestPermissions.contains(permission)
                && ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    private synchronized void loadManifestPermissions() {
        String permission;
        Field[] fields;
        fields = Manifest.permission.class.getFields();

        for (final Field field : fields) {
            permission = null;
            try {
                // The constants are static, so the object passed to get is ignored.
                permission = (String) field.get("");
            } catch (final IllegalAccessException | IllegalArgumentException e) {
                // permission stays null; an instance field (one that Robolectric adds) is no permission
            }
            // After a failed read, null is added; HashSet allows it and it matches no permission
            // name.
            manifestPermissions.add(permission);
        }
    }

    private synchronized void removeCallback(
        @Nullable final PermissionCallback callback) {
        final Iterator<WeakReference<PermissionCallback>> iterator = callbacks
            .iterator();

        while (iterator.hasNext()) {
            final WeakReference<PermissionCallback> item = iterator.next();

            // Also drops entries whose callback has been collected.
            if (item.get() == callback || item.get() == null) {
                iterator.remove();
            }
        }
    }

    public synchronized boolean hasPermissions(@Nullable final Context context,
                                               @NonNull final String... permissions) {
        if (context == null) {
            return false;
        }
        boolean result = true;

        for (final String permission : permissions) {
            // &= keeps checking every name instead of stopping at the first miss; an empty list
            // yields true.
            result &= hasPermission(context, permission);
        }

        return result;
    }

    public synchronized boolean hasPermission(@Nullable final Context context,
                                              @NonNull final String permission) {
        // A name outside manifestPermissions counts as held, in line with how requests answer
        // unknown names.
        return context != null &&
            (ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED || !manifestPermissions.contains(permission));
    }

    /**
     * Offers each (permission, result) pair, in order, to every registered callback still waiting on
     * that name. A callback is unregistered once it is collected or once onResult returns true.
     * Only the first min(permissions.length, grantResults.length) pairs are used, so arrays of
     * different lengths do not throw.
     */
    public synchronized void onRequestPermissionsResult(
        @NonNull final String[] permissions,
        @NonNull final int[] grantResults) {
        final int length = Math.min(permissions.length, grantResults.length);

        for (final Iterator<WeakReference<PermissionCallback>> iterator = callbacks
            .iterator(); iterator.hasNext(); ) {
            int index;
            final PermissionCallback callback = iterator.next().get();

            for (index = 0; index < length; ++index) {
                // Reads as callback == null || (awaited && onResult): a collected callback is
                // removed, onResult runs only for names this callback awaits, and a true return
                // removes it and skips its remaining pairs. Example: a callback awaiting {A, B}
                // with results [A granted, B granted] gets onResult(A) returning false, then
                // onResult(B) returning true, so it is removed.
                if (callback == null || callback.pendingPermissions.contains(permissions[index])
                    && callback.onResult(permissions[index], grantResults[index])) {
                    iterator.remove();
                    break;
                }
            }
        }

        // In-flight names are cleared only after every callback has been offered the results, so
        // new requests may ask for them again.
        for (int index = 0; index < length; ++index) {
            pendingPermissions.remove(permissions[index]);
        }
    }

    public synchronized void requestPermissions(
        @Nullable final Activity activity,
        @Nullable final PermissionCallback callback) {
        if (activity == null) {
            return;
        }

        // Asks for every permission the package requests.
        requestPermissions(activity, getManifestPermissions(activity),
            callback);
    }

    public synchronized void requestPermissions(
        @Nullable final Activity activity,
        @NonNull final String[] permissions,
        @Nullable final PermissionCallback callback) {
        if (activity == null) {
            return;
        }
        addCallback(permissions, callback);

        // Below Android M nothing is asked of the system; every name is answered from its current
        // state and the callback stays in the list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResults(activity, permissions, callback);

            return;
        }

        final List<String> requestees = filterUngranted(activity, permissions,
            callback);

        // Nothing new to ask: the callback is kept only while a name awaits a request in flight.
        if (requestees.isEmpty()) {
            if (!awaitsPending(activity, permissions)) {
                removeCallback(callback);
            }
            return;
        }

        final String[] deniedPermissions = requestees.toArray(new String[requestees.size()]);

        // Names are marked in flight before the system call, so an overlapping request does not
        // ask for the same names again.
        pendingPermissions.addAll(requestees);

        // Every request uses request code 1.
        ActivityCompat.requestPermissions(activity, deniedPermissions, 1);
    }

    /**
     * Follows the same flow as the activity version, but makes the system request through the
     * fragment, so its result arrives at that fragment.
     */
    public synchronized void requestPermissions(
        @NonNull final Fragment fragment, @NonNull final String[] permissions,
        @Nullable final PermissionCallback callback) {
        final FragmentActivity activity = fragment.getActivity();
        // A fragment with no activity asks nothing and registers no callback.
        if (activity == null) {
            return;
        }
        addCallback(permissions, callback);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResults(activity, permissions, callback);

            return;
        }

        final List<String> requestees = filterUngranted(activity, permissions,
            callback);

        if (requestees.isEmpty()) {
            if (!awaitsPending(activity, permissions)) {
                removeCallback(callback);
            }
            return;
        }

        final String[] deniedPermissions = requestees.toArray(new String[requestees.size()]);

        pendingPermissions.addAll(requestees);

        fragment.requestPermissions(deniedPermissions, 1);
    }
}
