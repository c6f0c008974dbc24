package app.glide.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

import f.b.g0;
import f.b.h0;
import f.b.j_2;
import f.b.k0;
import f.b.q_2;

import i.b.a.o.d_2;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and keeps its default
 * options as {@link GlideRequestOptions}.
 */
public class GlideRequests extends i.b.a.f_2 {
    public GlideRequests(@g0 Glide glide, @g0 Lifecycle lifecycle, @g0 RequestManagerTreeNode treeNode, @g0 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Rule: whatever is passed in, the superclass only ever receives an instance of
     * GlideRequestOptions.
     */
    @Override
    public void G(@g0 d_2 requestOptions) {
        // A null argument fails the instanceof test, so it also reaches the wrapping branch.
        if (requestOptions instanceof GlideRequestOptions) {
            super.G(requestOptions);
        } else {
            // Wrap plain options so that the generated option methods stay available.
            super.G(new GlideRequestOptions().a(requestOptions));
        }
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Bitmap> d() {
        // These typed overrides only narrow the return type. The cast throws ClassCastException if
        // the inherited method returns any other builder class.
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> e() {
        return (GlideRequestBuilder<Drawable>) super.e();
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<i.b.a.k.f.h.c_2> g() {
        return (GlideRequestBuilder<i.b.a.k.f.h.c_2>) super.g();
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<File> f() {
        return (GlideRequestBuilder<File>) super.f();
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<File> j(@h0 Object model) {
        return (GlideRequestBuilder<File>) super.j(model);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<File> k() {
        return (GlideRequestBuilder<File>) super.k();
    }

    @g0
    @Override
    @j_2
    public <ResourceType> GlideRequestBuilder<ResourceType> c(@g0 Class<ResourceType> resourceClass) {
        // Builds GlideRequestBuilder here rather than delegating, so this method always returns
        // that class for the caller's resource type.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @g0
    @j_2
    @Override
    public GlideRequestBuilder<Drawable> load(@h0 @k0 @q_2 Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * Deprecated, so callers get compiler warnings. It still casts and delegates in the same way
     * as the other overloads.
     */
    @Deprecated
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 URL url) {
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @g0
    @Override
    @j_2
    public GlideRequestBuilder<Drawable> load(@h0 Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Synchronized, like E below, so concurrent option changes on one instance do not interleave.
     * The result is cast to GlideRequests for chaining.
     */
    @g0
    @Override
    public synchronized GlideRequests b(@g0 d_2 toSet) {
        return (GlideRequests) super.b(toSet);
    }

    @g0
    @Override
    public synchronized GlideRequests E(@g0 d_2 requestOptions) {
        return (GlideRequests) super.E(requestOptions);
    }

    @g0
    @Override
    public GlideRequests a(RequestListener<Object> listener) {
        // Unlike b and E, this is not synchronized.
        return (GlideRequests) super.a(listener);
    }
}
