/*
 * Holds one photo folder as a serializable bean: its directory path, display name, photo list and
 * a selected flag. The accessors read and write the public fields directly with no checks, so a
 * null list or name is stored and returned as is.
 */
package com.cynevel.android.mediagallery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of photos
 */
public class PhotoFolder implements Serializable {
  /** Folder path **/
  public String dirPath;
  /** Folder name **/
  public String name;
  /** Photos in the folder **/
  public List<Photo> photoList;
  public boolean isSelected;

  public String getDirPath() {
    return dirPath;
  }

  public String getName() {
    return name;
  }

  public List<Photo> getPhotoList() {
    return photoList;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setDirPath(String dirPath) {
    this.dirPath = dirPath;
  }

  public void setIsSelected(boolean isSelected) {
    this.isSelected = isSelected;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPhotoList(List<Photo> photoList) {
    this.photoList = photoList;
  }
}
