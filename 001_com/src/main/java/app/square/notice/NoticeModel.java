/*
 * Empty model with no state or behaviour, satisfying IModel for NoticePresenter.
 */
package app.square.notice;

import cn.talvafen.lib.basic.mvp.IModel;

public class NoticeModel implements IModel {
}
