/*
 * Carries a media selection in one of two shapes: a media type with a URI list and local flag, or
 * a Photo list with an original flag.
 */
package app.chat.model;

import android.net.Uri;

import com.cynevel.android.mediagallery.bean.Photo;

import java.util.List;

/**
 * Each constructor leaves the other shape's fields null, false or zero.
 */
public class MediaSelection { public int mediaType; public List<Uri> uris; public boolean local; public boolean selected; public List<Photo> photos; public boolean original; public MediaSelection(int mediaType, List<Uri> uris, boolean selected, boolean local) { this.mediaType = mediaType; this.uris = uris; this.local = local; this.selected = selected; } public MediaSelection(List<Photo> photos, boolean selected, boolean original) { this.photos = photos; this.selected = selected; this.original = original; } }
