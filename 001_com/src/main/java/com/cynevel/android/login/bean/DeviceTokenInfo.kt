/*
 * The push token of this device, uploaded with the device's brand.
 */
package com.cynevel.android.login.bean

import java.io.Serializable

data class DeviceTokenInfo(val deviceToken: String, val brand: String) : Serializable
