/*
 * The avatar loads of the feature modules, on app.avatar.AvatarLoader: the user's image goes into
 * the view, a frame, garland, decoration or gift image into its pendant.
 */
package com.cynevel.android.middleware.demand.user

import android.widget.ImageView
import androidx.annotation.ColorRes
import com.cynevel.android.middleware.view.SoulAvatarView
import app.avatar.AvatarLoader as Loader

object AvatarLoader {

    @JvmStatic
    fun isPriorityUser(userId: String?) = Loader.isSpecialAvatarId(userId)

    @JvmStatic
    fun loadAvatar(url: String?, view: ImageView?) {
        if (view != null) Loader.loadUserAvatar(url, view)
    }

    /** The user's image with the garland (or any other pendant url) over it. */
    fun loadAvatar(url: String?, garlandUrl: String?, view: SoulAvatarView?) {
        loadAvatar(url, view)
        if (view != null) loadFrame(garlandUrl, view)
    }

    fun load(url: String?, view: ImageView?) = loadAvatar(url, view)

    fun load(url: String?, garlandUrl: String?, view: SoulAvatarView, showHat: Boolean) {
        view.setShowHat(showHat)
        loadAvatar(url, garlandUrl, view)
    }

    /** A null or empty url clears the pendant. */
    @JvmStatic
    fun loadFrame(url: String?, view: SoulAvatarView) = Loader.setAvatar(url, view)

    @JvmStatic
    fun loadGarland(url: String?, view: SoulAvatarView) = loadFrame(url, view)

    fun loadDecoration(url: String?, view: SoulAvatarView) = loadFrame(url, view)

    fun loadImage(url: String?, view: SoulAvatarView) = loadFrame(url, view)

    /** borderWidth in dp, borderColor a colour resource. */
    fun loadAvatarWithColor(url: String?, garlandUrl: String?, borderWidth: Int, @ColorRes borderColor: Int,
                            view: SoulAvatarView, showHat: Boolean) {
        view.setShowHat(showHat)
        Loader.setBorderedAvatar(url, garlandUrl, borderWidth, borderColor, view)
    }
}
