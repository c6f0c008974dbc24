package cn.talvafen.lib.basic.mvp;

/**
 * The data side of a screen's presenter.
 */
public interface IModel {
}
