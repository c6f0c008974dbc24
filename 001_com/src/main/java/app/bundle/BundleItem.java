/*
 * Describes one bundle file by its path, with a type, priority, per-weight sizes, a required flag
 * and dependency paths, and derives fileName from the path. Every overload funnels into the
 * six-argument constructor, filling in type 2, priority 0, null sizes, required true and null
 * dependencies wherever they are not given.
 */
package app.bundle;

import android.text.TextUtils;

public class BundleItem extends BundleBase {

    public BundleItem(String path) {
        this(2, path);
    }

    public BundleItem(String path, String[] dependencies) {
        this(2, path, dependencies);
    }


    public BundleItem(String path, int priority) {
        this(2, path, priority);
    }

    public BundleItem(int type, String path, int priority) {
        this(type, path, priority, null, true, null);
    }


    public BundleItem(int type, String path) {
        this(type, path, 0, null, true, null);
    }

    public BundleItem(int type, String path, String[] dependencies) {
        this(type, path, 0, null,true, dependencies);
    }


    public BundleItem(String path, int priority, Integer[] sizes) {
        this(2, path, priority, sizes);
    }

    public BundleItem(String path, int priority, Integer[] sizes, boolean required) {
        this(2, path, priority, sizes, required);
    }

    public BundleItem(int type, String path, int priority, Integer[] sizes) {
        this(type, path, priority, sizes, true);
    }

    public BundleItem(int type, String path, int priority, Integer[] sizes, boolean required) {
        this(type, path, priority, sizes, required, null);
    }

    /**
     * Only constructor that assigns the fields. fileName is computed once here, so a later change
     * to path leaves fileName as it was.
     */
    public BundleItem(int type, String path,int priority, Integer[] sizes, boolean required, String[] dependencies) {
        this.type = type;
        this.priority = priority;
        this.path = path;
        this.fileName = extractFileName(path);
        this.sizes = sizes;
        this.required = required;
        this.dependencies = dependencies;
    }

    /**
     * Returns the text after the last slash: "stickers/cat.bundle" gives "cat.bundle", and a path
     * with no slash, such as "cat.bundle", comes back whole. A null or empty path gives null.
     */
    private String extractFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String[] splits = path.split("/");
        return splits[splits.length - 1];
    }


    /**类型*/
    public int type;
    /**路径*/
    public String path;
    /**名称*/
    public String fileName;
    /**对应权重大小*/
    public Integer[] sizes;
    /**是否必须*/
    public boolean required;
    /**依赖项*/
    public String[] dependencies;
}
