/*
 * Gson maps FEMALE to JSON "0" and MALE to "1" instead of the constant names.
 */
package com.cynevel.android.entity.login

import com.google.gson.annotations.SerializedName

enum class LoginUserGender {
    @SerializedName("0")

    FEMALE,

    @SerializedName("1")
    MALE
}
