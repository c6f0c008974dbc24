/*
 * Keeps the secondary tab click and outlook callbacks in companion fields that the whole process
 * shares. Both start null, and clearCallbacks resets both of them together.
 */
package app.util3

import com.cynevel.android.middleware.callback.SecondaryTabClick
import com.cynevel.android.middleware.callback.SecondaryTabOutlook

/**
 * Holder for secondary tab callbacks.
 */
class SecondaryTabHolder {
    companion object {
        var tabClickCallback: SecondaryTabClick? = null
        
        var tabOutlookCallback: SecondaryTabOutlook? = null
        
        fun clearCallbacks() {
            tabClickCallback = null
            tabOutlookCallback = null
        }
    }
}
