/*
 * Source-retained annotation naming the two int cache modes, NORMAL and FORCE.
 */
package cn.talvafen.android.cache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CacheType {
    int NORMAL = 0;
    int FORCE = 1;
}
