/*
 * Model with no members, for presenters that load nothing themselves.
 */
package app.party.room.presenter

import cn.talvafen.lib.basic.mvp.IModel

class EmptyModel : IModel
