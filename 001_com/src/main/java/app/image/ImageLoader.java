package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide's requests for a page: asGif takes a still picture as well as a GIF, as the me tab loads every background,
 * its default drawable included, through it.
 */
public class ImageLoader {
    private final RequestManager requests;

    private ImageLoader(RequestManager requests) {
        this.requests = requests;
    }

    @NonNull
    public static ImageLoader with(@NonNull Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    /** Glide's plain load, which decodes a still picture and a GIF (animated) alike; Glide's asGif takes GIFs only. */
    @NonNull
    public RequestBuilder<Drawable> asGif() {
        return requests.asDrawable();
    }
}
