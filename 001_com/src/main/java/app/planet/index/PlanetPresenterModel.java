/*
 * Empty IModel implementation handed to the planet presenter on creation.
 */
package app.planet.index;

import cn.talvafen.lib.basic.mvp.IModel;

public class PlanetPresenterModel implements IModel {
}
