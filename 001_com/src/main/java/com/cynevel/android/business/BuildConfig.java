package com.cynevel.android.business;

/**
 * The business module's build constants (the build system made this class): the store flavor.
 */
public final class BuildConfig {
    public static final String FLAVOR = "google";
}
