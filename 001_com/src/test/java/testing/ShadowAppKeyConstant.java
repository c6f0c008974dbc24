package testing;

import android.content.Context;

import com.cynevel.android.middleware.config.AppKeyConstant;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native library (native-lib), which can't be had here: AppKeyConstant's keys sit in it, so its
 * getEncodeAppKey answers an empty key set and no key is known.
 */
@Implements(AppKeyConstant.class)
public class ShadowAppKeyConstant {
    @Implementation
    protected static String getEncodeAppKey(Context context) {
        return "{}";
    }
}
