package app.glide.ext;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide extension that adds a thumbnail option to the generated request options.
 */
@GlideExtension
public class ThumbnailExtension {
    /**
     * This fixed value goes to override for every request that uses this option.
     */
    public static final int THUMBNAIL_SIZE = 100;

    @GlideOption
    public static BaseRequestOptions<?> thumbnailOptions(BaseRequestOptions<?> requestOptions) {
        return requestOptions.fitCenter().override(THUMBNAIL_SIZE);
    }
}
