/*
 * Routes an incoming intent's data URI to an app screen: the URI path picks the destination and a
 * JSON object in the "params" query parameter supplies its ids or url. Both handleDeepLink and
 * ensureLoggedIn launch login and return false when DataCenter holds no token, so a link is only
 * acted on in a logged-in session. pendingUserId is shared static state: the user-home branch sets
 * it, and ensureLoggedIn, which handleDeepLink calls last, resets it to empty once a token exists.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.avatar.DataCenter;
import app.log.Logger;
import app.service.detail.DetailServiceProvider;
import app.service.h5.H5ServiceProvider;
import app.service.login.LoginServiceProvider;
import app.service.planet.PlanetServiceProvider;
import app.service.square.SquareServiceProvider;
import app.service.user.UserServiceProvider;

import java.net.URLEncoder;

import org.json.JSONObject;

public class DeepLinkHandler {
    /**
     * Empty means no pending id; it holds a value only between the user-home branch and the
     * ensureLoggedIn call that ends handleDeepLink.
     */
    public static String pendingUserId = "";

    /**
     * Returns false after launching login when no token is stored, otherwise true, so the result
     * does not say whether any route matched. An intent without data or with an empty path skips
     * routing and goes straight to the login check.
     */
    public static boolean handleDeepLink(Intent intent, Context context) {

        //外链解析
        Uri originIntentUri = intent.getData();
        if (originIntentUri != null && !TextUtils.isEmpty(originIntentUri.getPath())) {
            String path = originIntentUri.getPath();
            Logger.e("deep link path = " + path);
            // The token is checked before parsing, so with no session the link is dropped rather
            // than kept for after login.
            if (TextUtils.isEmpty(DataCenter.getToken())) {
                if (LoginServiceProvider.getLoginService() != null) {
                    LoginServiceProvider.getLoginService().launchLogin();
                }
                return false;
            }
            try {
                // A malformed params value makes the JSONObject constructor throw, which the outer
                // catch absorbs, so no route runs but ensureLoggedIn is still reached.
                String params = originIntentUri.getQueryParameter("params");
                JSONObject json = new JSONObject(params);
                if ("/post/postDetail".equals(path)) {
                    if (DetailServiceProvider.getDetailService() != null) {
                        DetailServiceProvider.getDetailService().toPostDetail(json.optLong("postId"), json.optString("authorId"));
                    }
                } else if ("/user/homePage".equals(path)) {
                    // The id is URL-encoded as UTF-8 before use, e.g. "a+b/c" becomes "a%2Bb%2Fc".
                    pendingUserId = json.optString("userIdEcpt");
                    pendingUserId = URLEncoder.encode(pendingUserId, "UTF-8");
                    if (UserServiceProvider.getUserService() != null) {
                        // context is cast to Activity here; a non-Activity context throws
                        // ClassCastException, caught by the outer catch.
                        UserServiceProvider.getUserService().launchUserHome((Activity) context, pendingUserId, "H5");
                    }
                } else if ("/webview".equals(path)) {
                    if (H5ServiceProvider.getH5Service()!=null) {
                        H5ServiceProvider.getH5Service().launchH5Activity(json.optString("url"));
                    }
                } else if ("/post/postList".equals(path))
                {
                    if (SquareServiceProvider.getSquareService()!=null) {
                        SquareServiceProvider.getSquareService().toTagSquare(json.optString("id"));
                    }
                }else if ("/homepage".equals(path)) {
                    try {
                        // A numeric id is parsed and passed on as its decimal string, so "0042"
                        // becomes "42"; a non-numeric or empty id makes parseLong throw and the
                        // catch passes the raw string, so "abc" goes through unchanged.
                        long userId = Long.parseLong(json.optString("id"));
                        if (UserServiceProvider.getUserService()!=null) {
                            UserServiceProvider.getUserService().launchUserHome((Activity) context,userId+"","H5");
                        }
                    } catch (Exception e) {
                        if (UserServiceProvider.getUserService()!=null) {
                            UserServiceProvider.getUserService().launchUserHome((Activity) context, json.optString("id"),"H5");
                        }
                    }

                }
                else if ("/interest".equals(path)) {
                    // Unlike the other branches this reads nothing from params.
                    PlanetServiceProvider.getPlanetService().launchMeasurePage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for every intent with a usable path, routed or not, and for intents without one;
        // with a token present it also clears pendingUserId.
        return ensureLoggedIn();
    }

    public static boolean ensureLoggedIn() {
        if (TextUtils.isEmpty(DataCenter.getToken())) {
            if (LoginServiceProvider.getLoginService() != null) {
                LoginServiceProvider.getLoginService().launchLogin();
            }
            return false;
        }
        // Runs only after the token check passes, so an id set earlier survives a call made
        // without a session.
        if (!TextUtils.isEmpty(pendingUserId)) {
            pendingUserId = "";
        }

        return true;
    }
}
