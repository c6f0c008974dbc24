/*
 * Source-retained annotation whose companion holds four mutable scene name strings, such as
 * "LOGIN" and "REGISTER".
 */
package app.login.keys

@Retention(AnnotationRetention.SOURCE)
annotation class LoginScene {

    companion object {
        var loginType: String = "LOGIN"
        var registerType: String = "REGISTER"
        var resetPswType: String = "RESETPSW"
        var changePhoneType: String = "CHANGE_PHONE"
    }
}
