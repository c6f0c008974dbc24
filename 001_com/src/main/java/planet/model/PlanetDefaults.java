/*
 * Public class with no declared fields, constructors or methods.
 */
package planet.model;

public class PlanetDefaults {
}
