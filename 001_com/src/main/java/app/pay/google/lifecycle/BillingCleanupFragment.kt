/*
 * On destruction, the fragment passes its host activity to GooglePlayClient.clearConfig, tying
 * that cleanup to the fragment's lifetime.
 */
package app.pay.google.lifecycle

import androidx.fragment.app.Fragment
import app.pay2.GooglePlayClient

internal class BillingCleanupFragment : Fragment() {
    override fun onDestroy() {
        super.onDestroy()
        GooglePlayClient.clearConfig(activity)
    }
}
