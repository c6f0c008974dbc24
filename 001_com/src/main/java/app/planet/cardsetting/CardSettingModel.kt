/*
 * Empty IModel implementation paired with the card-setting presenter.
 */
package app.planet.cardsetting

import cn.talvafen.lib.basic.mvp.IModel

class CardSettingModel : IModel
