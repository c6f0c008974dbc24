// Stand-in for the class that Glide's annotation processor generates for the app's @GlideModule: Glide finds
// it by name and hands its set-up to cn.cynevel.android.imageloader.SoulGlideModule.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import cn.cynevel.android.imageloader.SoulGlideModule;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final SoulGlideModule appGlideModule = new SoulGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
