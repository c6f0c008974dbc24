package app.user.model;

/**
 * Result of updateUserInfo2. It holds only the returned url field.
 */
public class UserInfoResult {

    public String url;

}
