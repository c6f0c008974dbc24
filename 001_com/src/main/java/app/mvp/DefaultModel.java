/*
 * Stateless IModel; create returns a new instance on every call.
 */
package app.mvp;

import cn.talvafen.lib.basic.mvp.IModel;

public class DefaultModel implements IModel {

    public static DefaultModel create() {
        return new DefaultModel();
    }

}
