/*
 * Serializable holder for a list of PreviewMedia; the constructor keeps the given list reference
 * without copying it.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewWrapper implements Serializable {
    public List<PreviewMedia> medias;

    public PreviewWrapper(List<PreviewMedia> medias) {
        this.medias = medias;
    }
}
