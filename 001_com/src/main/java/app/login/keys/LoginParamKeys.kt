/*
 * Shared parameter key names; LoginModel uses AREA_KEY and PHONE_KEY in its SMS request map.
 */
package app.login.keys

// 常用key
object LoginParamKeys {

    const val AREA_KEY = "area"
    const val PHONE_KEY = "phone"
    const val VALID_CODE_TYPE_KEY = "validCodeType"
    const val PASSWORD_KEY = "password"
}
