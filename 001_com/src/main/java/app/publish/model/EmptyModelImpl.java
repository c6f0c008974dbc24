/*
 * IModel implementation with no members, adding no data or behavior.
 */
package app.publish.model;

import cn.talvafen.lib.basic.mvp.IModel;

public class EmptyModelImpl implements IModel {
}
