/*
 * View contract for the avatar page, adding no members to IView.
 */
package com.cynevel.android.user.page.avatar

import cn.talvafen.lib.basic.mvp.IView

interface IAvatarView : IView
