/*
 * Builds the party share page URL from a web host picked by the H5 environment. 0 picks webHost, 1
 * picks the pre host, and any other value picks the stored sp_h5_ip_host.
 */
package app.sdk.constants

import app.avatar.DataCenter
import app.util.PreferenceUtils
import com.cynevel.android.middleware.R

/**
 * Party share URL construction for H5.
 */
class PartyShareUrls {
    companion object {
        private const val webHost = "https://w3.service.example/"
        private const val preIntlWebHost = "http://pre-intl-w3.service.example/"

        /**
         * Computed once, so a later environment switch leaves it unchanged.
         */
        val partyShareUrl: String = selectHost() + "activity/party-share"

        private fun selectHost(): String {
            return when (DataCenter.getH5Env()) {
                0 -> webHost
                1 -> preIntlWebHost
                else -> PreferenceUtils.getStringByResId(R.string.sp_h5_ip_host)
            }
        }
    }
}
