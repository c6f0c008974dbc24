/*
 * Abstract base for bundle descriptions such as BundleItem, holding their public priority.
 */
package app.bundle;

public abstract class BundleBase {

    public int priority;
}
