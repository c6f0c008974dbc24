package app.glide.ext;

import i.b.a.o.a;

/**
 * Glide extension that adds a thumbnail option to the generated request options.
 */
@i.b.a.h.b_2
public class ThumbnailExtension {
    /**
     * This fixed value goes to l0 for every request that uses this option.
     */
    public static final int THUMBNAIL_SIZE = 100;

    @i.b.a.h.d_2
    public static a<?> thumbnailOptions(a<?> requestOptions) {
        return requestOptions.s().l0(THUMBNAIL_SIZE);
    }
}
