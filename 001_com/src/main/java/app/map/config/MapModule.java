package app.map.config;

/**
 * Empty class with no fields, methods or state of its own.
 */
public class MapModule {}
