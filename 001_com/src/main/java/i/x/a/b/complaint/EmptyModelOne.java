/*
 * Implements IModel with no members, so it adds no state or data access.
 */
package i.x.a.b.complaint;

import cn.talvafen.lib.basic.mvp.IModel;

public class EmptyModelOne implements IModel {
}
