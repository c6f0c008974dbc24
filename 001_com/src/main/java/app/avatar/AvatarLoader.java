/*
 * Binds avatar images to image views through Glide and keeps late results from overwriting newer
 * ones. loadAvatar tags a SoulAvatarView with a key and fills its guardian pendant. loadUserAvatar
 * and loadUserAvatarScaled fill the view's own image, either from a resized server URL or from a
 * bundled drawable. The set* helpers do both, the user image first and then the pendant keyed by
 * the avatar id. Each callback is checked against per-view state before it applies: the
 * R.id.avatar_id tag for pendants and the token in LOAD_TOKENS for user images. The weak keys of
 * LOAD_TOKENS let a view still be collected.
 */
package app.avatar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.glide.GlideUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.transition.Transition;
import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.view.SoulAvatarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import app.glide.ext.Glide2;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import app.log.Logger;
import app.util.DensityUtils;

import app.common.OssImageUrls;

import java.util.Map;
import java.util.WeakHashMap;


public class AvatarLoader {
    /**
     * Sentinel paths compared by loadUserAvatar; matching either one shows a bundled drawable
     * instead of starting a network load.
     */
    public static final String defaultMaleAvatar = "heads/DEFAULT_MALE_AVATAR.png";
    public static final String defaultFemaleAvatar = "heads/DEFAULT_FEMALE_AVATAR.png";

    // Latest user avatar request per view; callbacks of older requests are ignored.
    private static final Map<ImageView, Object> LOAD_TOKENS = new WeakHashMap<>();

    /**
     * True only for that exact string; TextUtils.equals returns false for a null id instead of
     * throwing.
     */
    public static boolean isSpecialAvatarId(String avatarId) {
        return TextUtils.equals("3058", avatarId);
    }

    /**
     * The key tag and the given pendant are set first, so the pendant shows at once and later
     * results are checked against this key. With an empty URL the pendant is cleared again,
     * discarding the one just set. With a destroyed activity the method returns without loading
     * and leaves the given pendant in place.
     */
    public static void loadAvatar(final Object key, String imageUrl, final SoulAvatarView view, Drawable pendant) {
        view.setTag(R.id.avatar_id, key);
        view.setGuardianPendant(pendant);
        if (!TextUtils.isEmpty(imageUrl)) {
            if (GlideUtils.isActivityDestroyed(view.getContext())) {
                return;
            }

            // The loaded drawable replaces the guardian pendant, not the avatar image itself.
            Glide2.with(view).load(imageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    // A null key can never match, so results for it are always dropped.
                    if (key == null || view.getTag(R.id.avatar_id) == null) {
                        return;
                    }
                    // ignore results that arrive after the view was bound to another key
                    if (!key.equals(view.getTag(R.id.avatar_id))) {
                        return;
                    }

                    view.setGuardianPendant(resource);
                }
            });
        } else {
            view.setGuardianPendant(null);
        }
    }

    /**
     * The avatar id is both the tag key and the load URL, so a later call with another id causes
     * this request's result to be ignored.
     */
    public static void setAvatar(String avatarId, SoulAvatarView view) {
        loadAvatar(avatarId, avatarId, view, null);
    }

    public static void setAvatarWithPendant(String avatarId, SoulAvatarView view, Drawable pendant) {
        loadAvatar(avatarId, avatarId, view, pendant);
    }

    /**
     * Does nothing unless the URL is non-empty and the view exists. borderWidth is in dp and is
     * converted with DensityUtils.dpToPx before use, and borderColor is a color resource id, not a
     * color value.
     */
    public static void setBorderedAvatar(String imageUrl, final String avatarId, int borderWidth, int borderColor, SoulAvatarView view) {
        if (!TextUtils.isEmpty(imageUrl) && view != null) {
            view.setBorderWidth(DensityUtils.dpToPx(borderWidth));
            view.setBorderColorResource(borderColor);
            loadUserAvatar(imageUrl, view);
            setAvatar(avatarId, view);
        }
    }

    public static void setAvatarWithDefault(String imageUrl, String avatarId, SoulAvatarView view) {
        if (!TextUtils.isEmpty(imageUrl) && view != null) {
            loadUserAvatar(imageUrl, view);
            setAvatar(avatarId, view);
        }
    }

    public static void setBorderedAvatarDefault(String imageUrl, String avatarId, SoulAvatarView view) {
        setBorderedAvatar(imageUrl, avatarId, 4, R.color.color_s_01, view);
    }

    /**
     * The literal "adminAvatar" bypasses Glide: the image is emptied and the logo is drawn as the
     * parent's background. Any other value clears the earlier Glide request on the view and stores
     * a fresh token before the source is chosen. Because of that order, even a bundled default
     * wins over a network load still in flight.
     */
    public static void loadUserAvatar(String avatarUrl, final ImageView view) {
        View parent = (View) view.getParent();
        if ("adminAvatar".equals(avatarUrl)) {
            view.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_soul_circle);
            }
        } else {
            // getWidth is 0 before layout, so the requested width has a floor: a 120 px view asks
            // for 180 and a 300 px view asks for 300.
            int w = view.getWidth();
            if (w < 180) {
                w = 180;
            }
            Glide2.with(MartianApp.getInstance()).clear(view);
            final Object token = new Object();
            LOAD_TOKENS.put(view, token);
            if (defaultMaleAvatar.equals(avatarUrl)) {
                view.setImageResource(R.drawable.singin_boy_pic);
            } else if (defaultFemaleAvatar.equals(avatarUrl)) {
                view.setImageResource(R.drawable.singin_girl_pic);
            } else {
                RequestBuilder<Drawable> builder = Glide2.with(view.getContext()).asDrawable().priority(Priority.HIGH);
                Logger.e("--------setUserAvatar--------avatarUrl: " + avatarUrl);
                // The server is asked for a circle-cropped PNG of width w.
                builder.load(OssImageUrls.circleCropUrl(avatarUrl, "png", w)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Logger.e("--------setUserAvatar--------onResourceReady");
                        // Identity, not equality, decides here: a newer call has stored a
                        // different object for this view, so this result is dropped.
                        if (LOAD_TOKENS.get(view) != token) {
                            return;
                        }
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger.e("--------setUserAvatar--------onLoadFailed");
                        if (LOAD_TOKENS.get(view) != token) {
                            return;
                        }
                        view.setImageResource(R.drawable.avatar);
                    }
                });
            }
        }
    }

    /**
     * Same flow as loadUserAvatar, with two differences: the URL asks for a plain width resize
     * instead of a circle crop, and the request is built on the application context instead of the
     * view's.
     */
    public static void loadUserAvatarScaled(String avatarUrl, final ImageView view) {
        View parent = (View) view.getParent();
        if ("adminAvatar".equals(avatarUrl)) {
            view.setImageDrawable(null);
            if (parent != null) {
                parent.setBackgroundResource(R.drawable.logo_soul_circle);
            }
        } else {
            int w = view.getWidth();
            if (w < 180) {
                w = 180;
            }

            Glide2.with(MartianApp.getInstance()).clear(view);
            final Object token = new Object();
            LOAD_TOKENS.put(view, token);
            if (defaultMaleAvatar.equals(avatarUrl)) {
                view.setImageResource(R.drawable.singin_boy_pic);
            } else if (defaultFemaleAvatar.equals(avatarUrl)) {
                view.setImageResource(R.drawable.singin_girl_pic);
            } else {
                RequestBuilder<Drawable> builder = Glide2.with(MartianApp.getInstance()).asDrawable().priority(Priority.HIGH);
                Logger.e("--------setUserAvatar--------avatarUrl: " + avatarUrl);
                builder.load(OssImageUrls.resizeWidthFormatUrl(avatarUrl, "png", w)).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Logger.e("--------setUserAvatar--------onResourceReady");
                        if (LOAD_TOKENS.get(view) != token) {
                            return;
                        }
                        view.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger.e("--------setUserAvatar--------onLoadFailed");
                        if (LOAD_TOKENS.get(view) != token) {
                            return;
                        }
                        view.setImageResource(R.drawable.avatar);
                    }
                });
            }
        }
    }
}
