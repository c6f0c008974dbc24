/*
 * Stand-in for the LargeImageView library's decoder factory (com.shizhefei LargeImageView, not served):
 * a source of a picture that a large image view decodes region by region.
 */
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

    BitmapRegionDecoder made() throws IOException;

    /** Width and height of the picture. */
    int[] getImageInfo();
}
