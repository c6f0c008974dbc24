/*
 * Lays tag points out on a sphere, turns them, and gives each point a screen position, scale,
 * alpha and color. create places the points, caches the rotation sines and cosines and turns the
 * points once. It then finds the range of point indices and colors every point from it. After
 * that, update turns all points by the same step on each call. Each turn writes the new
 * coordinates back into the points, so turns add up, and then re-sorts the list by scale
 * ascending.
 */
package app.planet.tagcloud;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TagCloud {

  public final static float[] DEFAULT_START_COLOR = new float[]{0.886f, 0.725f, 0.188f, 1.0f};
  public final static float[] DEFAULT_END_COLOR = new float[]{0.3f, 0.3f, 0.3f, 1.0f};
  public final static int DEFAULT_RADIUS = 3;

  public List<TagPoint> items;
  // points to all items.
  public int radius;
  // radius.
  public float sinX, cosX;
  // sin and cos of x, y and z angles.
  public float sinY, cosY;
  public float sinZ, cosZ;
  /**
   * Per-step angles in degrees, applied again on every update; the setters only store them.
   */
  public float rotationZ = 0f, rotationX = 0f, rotationY = 0f;
  /**
   * Lowest and highest point index found by create, used to map each index to a color.
   */
  public int maxDepth, minDepth;

  public float[] startColor, endColor;
  // start and end colors to color items.
  public boolean uniformLayout = true;


  public TagCloud() {
    this(DEFAULT_RADIUS);
  }

  public TagCloud(int radius) {
    this(new ArrayList<>(), radius);
  }

  public TagCloud(List<TagPoint> items) {
    this(items, DEFAULT_RADIUS);
  }

  public TagCloud(List<TagPoint> items, int radius) {
    this(items, radius, DEFAULT_START_COLOR, DEFAULT_END_COLOR);
  }

  public TagCloud(List<TagPoint> items, int radius, float[] startColor, float[] endColor) {
    this.items = items;
    this.radius = radius;
    this.startColor = startColor;
    this.endColor = endColor;
  }

  /**
   * Alpha slot 0 is fixed at 1. Slots 1 to 3 blend the first three channels from start (part 0) to
   * end (part 1). With the default colors, part 0.5 gives red 0.886*0.5 + 0.3*0.5 = 0.593.
   */
  private float[] interpolateColor(float part) {
    float[] color = new float[4];
    color[0] = 1.0f;
    float pp = 1.0f - part;
    for (int i = 1; i < 4; i++) {
      color[i] = endColor[i - 1] * part + startColor[i - 1] * pp;
    }
    return color;
  }

  /**
   * Scales the point's index into the minDepth..maxDepth range, e.g. index 4 in 2..6 gives 0.5. An
   * equal range gives 1, the end color. A point added later whose index is outside the range gets
   * a value below 0 or above 1.
   */
  private float depthFactor(TagPoint item) {
    float part = 0.0f;
    int index = item.getIndex();
    if (minDepth != maxDepth) {
      part = (index - minDepth) * 1.0f / (maxDepth - minDepth);
    } else {
      part = 1.0f;
    }
    return part;
  }

  private void applyColor(TagPoint point) {
    point.setRgba(interpolateColor(depthFactor(point)));
  }

  private void randomPlace(boolean uniform, TagPoint point) {
    double d1, d2, d3;
    int size = items.size();
    double phi = Math.random() * Math.PI;
    double theta = Math.random() * (2 * Math.PI);
    d1 = Math.cos(theta) * radius * Math.sin(phi);
    point.setX((int) d1);
    d2 = Math.sin(theta) * radius * Math.sin(phi);
    point.setY((int) d2);
    d3 = Math.cos(phi) * radius;
    point.setZ((int) d3);
  }

  private void placeOnSphere(boolean uniform) {
    int size = items.size();
    for (int i = 1; i < size + 1; i++) {
      double phi;
      double theta;
      if (uniform) {
        // Spiral layout: the acos argument runs from about -1 at i = 1 to about 1 at i = size, so
        // item 0, filled last, sits near z = +radius. With size 4, i = 1 gives acos(-0.75), about
        // 2.42 radians.
        phi = Math.acos(((2 * (double) i) - 1) / size - 1);
        theta = Math.sqrt(size * Math.PI) * phi;
      } else {
        phi = Math.random() * Math.PI;
        theta = Math.random() * (2 * Math.PI);
      }
      int index = size - i;
      items.get(index).setX((int) (radius * Math.cos(theta) * Math.sin(phi)));
      items.get(index).setY((int) (radius * Math.sin(theta) * Math.sin(phi)));
      items.get(index).setZ((int) (radius * Math.cos(phi)));
    }
  }

  private void setRotation(float angleX, float angleY, float angleZ) {
    // angles are in degrees
    double radX = angleX * 0.017453292519943295;
    sinX = (float) Math.sin(radX);
    cosX = (float) Math.cos(radX);
    double radY = angleY * 0.017453292519943295;
    sinY = (float) Math.sin(radY);
    cosY = (float) Math.cos(radY);
    double radZ = angleZ * 0.017453292519943295;
    sinZ = (float) Math.sin(radZ);
    cosZ = (float) Math.cos(radZ);
  }

  /**
   * Rotates every point about x, then y, then z and stores the result. It then scales by diameter
   * / (z + diameter): z = 0 gives 1, z = -radius gives 2 and z = +radius gives 2/3.
   */
  private void updatePositions() {
    int size = items.size();
    for (int i = 0; i < size; i++) {
      float x = items.get(i).getX();
      // rotate around the x axis
      float y1 = items.get(i).getY() * cosX + items.get(i).getZ() * -sinX;
      float z1 = items.get(i).getY() * sinX + items.get(i).getZ() * cosX;
      // rotate around the y axis
      float x2 = x * cosY + z1 * sinY;
      float z2 = x * -sinY + z1 * cosY;
      // rotate around the z axis
      float x3 = x2 * cosZ + -sinZ * y1;
      float y3 = x2 * sinZ + y1 * cosZ;
      items.get(i).setX(x3);
      items.get(i).setY(y3);
      items.get(i).setZ(z2);
      // perspective scale from the depth
      float diameter = radius * 2;
      float scale = diameter / (z2 + diameter);
      // The division is 0/0 when radius and z are both zero.
      if (Float.isNaN(scale)) {
        scale = 1.0f;
      }
      float clampedScale = Math.max(scale, 0.0f);
      items.get(i).setScreenX((int) (x3 * 1.0f));
      items.get(i).setScreenY((int) (y3 * 1.0f));
      items.get(i).setScale(clampedScale);
      // Alpha is half the scale, e.g. 0.5 at scale 1, written into color slot 0.
      items.get(i).setAlpha(clampedScale / 2.0f);
    }
    sortTagByScale();
  }

  /**
   * Colors the point with the current index range, then appends it. It then turns every point one
   * step with the last cached sines and cosines.
   */
  public void add(TagPoint point) {
    applyColor(point);
    randomPlace(uniformLayout, point);
    items.add(point);
    updatePositions();
  }

  public void clear() {
    items.clear();
  }

  public void create(boolean uniform) {
    this.uniformLayout = uniform;
    placeOnSphere(uniform);
    setRotation(rotationX, rotationY, rotationZ);
    updatePositions();
    // The range is found after placement and before coloring, because applyColor reads it. An
    // empty list leaves min 9999 and max 0.
    minDepth = 9999;
    maxDepth = 0;
    for (int i = 0; i < items.size(); i++) {
      int index = items.get(i).getIndex();
      maxDepth = Math.max(maxDepth, index);
      minDepth = Math.min(minDepth, index);
    }
    for (int i = 0; i < items.size(); i++) {
      applyColor(items.get(i));
    }
  }

  public TagPoint get(int position) {
    return items.get(position);
  }

  public List<TagPoint> getTagList() {
    return items;
  }

  /**
   * After a sort the largest-scale point is last. An empty list makes get(-1) throw.
   */
  public TagPoint getTop() {
    return get(items.size() - 1);
  }

  public int indexOf(TagPoint point) {
    return items.indexOf(point);
  }

  public void reset() {
    create(uniformLayout);
  }

  public void setRotationX(float rotationX) {
    this.rotationX = rotationX;
  }

  public void setRotationY(float rotationY) {
    this.rotationY = rotationY;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setEndColor(float[] endColor) {
    this.endColor = endColor;
  }

  public void setStartColor(float[] startColor) {
    this.startColor = startColor;
  }

  public void setTagList(List<TagPoint> items) {
    this.items = items;
  }

  public void sortTagByScale() {
    Collections.sort(items, new ScaleComparator());
  }

  public void update() {
    // Only an X or Y angle above 0.1 degrees triggers a step; rotationZ alone never does.
    if (Math.abs(rotationX) > 0.1 || Math.abs(rotationY) > 0.1) {
      setRotation(rotationX, rotationY, rotationZ);
      updatePositions();
    }
  }

  public static class ScaleComparator implements Comparator<TagPoint> {
    @Override
    public int compare(TagPoint first, TagPoint second) {
      if (first == second) {
        return 0;
      }
      return Float.compare(first.getScale(), second.getScale());
    }
  }

}
