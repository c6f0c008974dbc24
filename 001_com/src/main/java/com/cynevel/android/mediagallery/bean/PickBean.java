/*
 * Serializable set of picker options: camera, edit, video and GIF toggles, select mode, maximum
 * count, preselected photos and pickerFrom, all public fields left at Java defaults.
 */
package com.cynevel.android.mediagallery.bean;

import java.io.Serializable;
import java.util.List;

public class PickBean implements Serializable {

    public boolean isShowCamera;
    public boolean canEdit;
    public boolean canSelectVideo;
    public boolean canSelectGif;
    public int selectMode;
    public int maxSelectNum;
    public List<Photo> selectedPhoto;
    public String pickerFrom;
}
