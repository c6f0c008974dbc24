/*
 * Binds an avatar view to AvatarModel through BasePresenter, adding no behavior of its own.
 */
package app.user.dialog

import com.cynevel.android.user.page.avatar.IAvatarView
import app.mvp.BasePresenter

class AvatarPresenter(iView: IAvatarView, model: AvatarModel) :
    BasePresenter<IAvatarView, AvatarModel>(iView, model) {
}
