package com.cynevel.android.pay.internal.google

import android.app.Fragment
import app.pay2.GooglePlayClient

/**
 * Attached to a plain Activity paying through Google Play: frees the activity's billing client when
 * the activity goes, as BillingCleanupFragment does for a FragmentActivity.
 */
@Suppress("DEPRECATION")
class ConnectManagerFragment : Fragment() {
    override fun onDestroy() {
        super.onDestroy()
        GooglePlayClient.clearConfig(activity)
    }
}
