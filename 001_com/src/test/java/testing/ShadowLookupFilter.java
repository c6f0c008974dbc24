package testing;

import cn.talvafen.android.svideoedit.LookupFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the lookup filter's native library (medialive), which can't be had here: the filter only loads it when
 * its class is set up, so that load is skipped (its native calls do nothing).
 */
@Implements(LookupFilter.class)
public class ShadowLookupFilter {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
