/*
 * Feeds the random-avatar response into the view model's avatarListResult as a list paired with a
 * message. Null data and errors both yield an empty list, and on error the server message is
 * preferred over the stock connection-error text.
 */
package com.cynevel.android.login.page.userinfo

import com.cynevel.android.login.R
import com.cynevel.android.login.bean.RandomAvatar
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback
import app.util.ResourceUtils

internal class RandomAvatarCallback(
    private val model: UserInfoViewModel
) : SimpleHttpCallback<List<RandomAvatar>>() {

    override fun onNext(data: List<RandomAvatar>?) {
        model.avatarListResult.postValue(
            (data ?: emptyList()) to ResourceUtils.getString(R.string.common_connection_error)
        )
    }

    override fun onError(code: Int, message: String?) {
        model.avatarListResult.postValue(
            emptyList<RandomAvatar>() to (message ?: ResourceUtils.getString(R.string.common_connection_error))
        )
    }
}
