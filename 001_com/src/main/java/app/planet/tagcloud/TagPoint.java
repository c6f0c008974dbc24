/*
 * Holds one tag's sphere coordinates, its screen position and scale, and a color as four 0..1
 * floats with alpha first. It also carries an index, a style, a group and an attached view.
 */
package app.planet.tagcloud;

import android.graphics.Color;
import android.view.View;

public class TagPoint {

  public final static int DEFAULT_COUNT = 5;
  public float x, y, z;
  public float screenX, screenY;
  public float[] rgba;
  public float scale;
  public int index;
  public int style;
  public int group;
  public View view;

  /**
   * The size argument ends up in group, with index and style 0.
   */
  public TagPoint(int size) {
    this(0, 0, size);
  }


  public TagPoint(int index, int style, int size) {
    this(0, 0, 0, 1.0f, index, style, size);
  }

  public TagPoint(float x, float y, float z, float scale, int index, int style, int group) {
    this.x = x;
    this.y = y;
    this.z = z;
    this.screenX = 0;
    this.screenY = 0;
    this.rgba = new float[]{1.0f, 0.5f, 0.5f, 0.5f};
    this.scale = scale;
    this.index = index;
    this.style = style;
    this.group = group;
  }

  /**
   * Converts each float to 0..255 by truncation, so rgba {0.5, 1, 0, 0} gives alpha 127 and red
   * 255.
   */
  public int getColor() {
    int[] colors = new int[4];
    for (int i = 0; i < colors.length; i++) {
      colors[i] = (int) (rgba[i] * 255);
    }
    return Color.argb(colors[0], colors[1], colors[2], colors[3]);
  }

  public int getStyle() {
    return style;
  }

  public float getScreenX() {
    return screenX;
  }

  public float getScreenY() {
    return screenY;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getZ() {
    return z;
  }

  public int getIndex() {
    return index;
  }

  public int getGroup() {
    return group;
  }

  public float getScale() {
    return scale;
  }

  public View getView() {
    return view;
  }

  public void setAlpha(float alpha) {
    rgba[0] = alpha;
  }

  /**
   * Copies into the tail of the array. Three values fill red, green and blue and keep alpha; four
   * replace all slots. More than four give a negative offset, and arraycopy throws.
   */
  public void setRgba(float[] rgba) {
    if (rgba != null) {
      System.arraycopy(rgba, 0, this.rgba, this.rgba.length - rgba.length, rgba.length);
    }
  }

  public void setStyle(int style) {
    this.style = style;
  }

  public void setScreenX(float screenX) {
    this.screenX = screenX;
  }

  public void setScreenY(float screenY) {
    this.screenY = screenY;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  public void setZ(float z) {
    this.z = z;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setGroup(int group) {
    this.group = group;
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public void setView(View view) {
    this.view = view;
  }
}
