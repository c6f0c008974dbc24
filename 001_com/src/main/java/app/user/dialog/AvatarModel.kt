/*
 * An empty IModel implementation paired with the avatar presenter.
 */
package app.user.dialog

import cn.talvafen.lib.basic.mvp.IModel

class AvatarModel : IModel
