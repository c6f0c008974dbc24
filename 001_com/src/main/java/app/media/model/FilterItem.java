package app.media.model;

/**
 * An entry of the camera's filter list; MediaFileUtil.createEmptyFilterList starts an empty one.
 */
public class FilterItem {
}
