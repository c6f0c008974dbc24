/*
 * Supplies the IM client's default server address, chosen by the user's environment type and
 * replaceable by a locally stored address.
 */
package com.cynevel.android.international

import cn.talvafen.imlib.config.Domain
import cn.talvafen.imlib.config.EnvironmentHanlder
import com.cynevel.android.middleware.demand.user.UserManager
import app.util.PreferenceUtils

class DomainEnvironment : EnvironmentHanlder {
    override fun getDefaultAddress(): Domain {
        return Domain().apply {
            // Environment type 0 selects the first built-in host and port. Any other value, such
            // as 1, selects the second.
            if (UserManager.envType() == 0) {
                ip = "203.0.113.10"
                port = "8393"
            } else {
                ip = "172.16.32.235"
                port = "8080"
            }
            // a locally configured address overrides the default one
            if (PreferenceUtils.getBooleanByKey("sp_admin_im_use_local")) {
                // The local override replaces the host and the port together, so both come from
                // the same stored settings.
                ip = PreferenceUtils.getStringByKey("sp_admin_im_local_ip")
                port = PreferenceUtils.getStringByKey("sp_admin_im_local_port")
            }
        }
    }

    /**
     * Always reports the client as online.
     */
    override fun isOnline(): Boolean {
        return true
    }
}
