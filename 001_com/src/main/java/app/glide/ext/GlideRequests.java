/*
 * Narrows the superclass's builder-returning methods so callers get a GlideRequestBuilder without
 * casting. Most overrides just call super and cast the result, while c(Class) builds the builder
 * itself from the inherited fields a and b, this manager and the requested class. G, b and E each
 * take a d_2 argument: G makes sure a GlideRequestOptions reaches super, and b, E and a return the
 * super result typed as GlideRequests. The raw class in each cast is checked at runtime, so a
 * result of another class throws ClassCastException at the call site.
 */
package app.glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.CheckResult;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import i.b.a.o.d_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and keeps its default
 * options as {@link GlideRequestOptions}.
 */
public class GlideRequests extends i.b.a.f_2 {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void G(@NonNull d_2 requestOptions) {
        // An argument that already is a GlideRequestOptions goes to super unchanged, as the same
        // object. Any other d_2 is first passed to a on a new GlideRequestOptions, and the value
        // that call returns goes to super instead.
        if (requestOptions instanceof GlideRequestOptions) {
            super.G(requestOptions);
        } else {
            // Wrap plain options so that the generated option methods stay available.
            super.G(new GlideRequestOptions().a(requestOptions));
        }
    }

    /**
     * This method and the five after it only cast the super result. At runtime the cast checks the
     * raw GlideRequestBuilder class, not the type argument, so Bitmap, Drawable or File is taken
     * on trust from the super call.
     */
    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Bitmap> d() {
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> e() {
        return (GlideRequestBuilder<Drawable>) super.e();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<i.b.a.k.f.h.c_2> g() {
        return (GlideRequestBuilder<i.b.a.k.f.h.c_2>) super.g();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> f() {
        return (GlideRequestBuilder<File>) super.f();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> j(@Nullable Object model) {
        return (GlideRequestBuilder<File>) super.j(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<File> k() {
        return (GlideRequestBuilder<File>) super.k();
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> c(@NonNull Class<ResourceType> resourceClass) {
        // Unlike the other factories, this one creates the builder directly instead of casting a
        // super result. It passes the inherited fields a and b, this manager and the requested
        // resource class.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * synchronized holds this manager's lock for the whole super call. The cast succeeds when
     * super returns this object or any other GlideRequests.
     */
    @NonNull
    @Override
    public synchronized GlideRequests b(@NonNull d_2 toSet) {
        return (GlideRequests) super.b(toSet);
    }

    @NonNull
    @Override
    public synchronized GlideRequests E(@NonNull d_2 requestOptions) {
        return (GlideRequests) super.E(requestOptions);
    }

    @NonNull
    @Override
    public GlideRequests a(RequestListener<Object> listener) {
        return (GlideRequests) super.a(listener);
    }
}
