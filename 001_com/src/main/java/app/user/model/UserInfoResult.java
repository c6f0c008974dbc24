package app.user.model;

/**
 * Result of updateUserInfo. It holds only the returned url field.
 */
public class UserInfoResult {

    public String url;

}
