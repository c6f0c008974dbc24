/*
 * Groups an array of BundleItem under a mode, a name and an enabled flag. The shorter constructors
 * set name to an empty string and enabled to false. The array is stored by reference as passed.
 */
package app.bundle;

public class BundleGroup {
    /**模式*/
    public int mode;
    /**组合模式*/
    public BundleItem[] bundles;
    /**名称*/
    public String name;
    /**是否开启*/
    public boolean enabled;

    public BundleGroup(int mode, BundleItem[] bundles) {
        this(mode, bundles, "", false);
    }
    public BundleGroup(int mode, BundleItem[] bundles, String name) {
        this(mode, bundles, name, false);
    }
    public BundleGroup(int mode, BundleItem[] bundles, String name, boolean enabled) {
        this.mode = mode;
        this.bundles = bundles;
        this.name = name;
        this.enabled = enabled;
    }
}
