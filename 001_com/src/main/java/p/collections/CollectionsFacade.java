/*
 * Final subclass of CollectionsBase that declares no members of its own.
 */
package p.collections;

public final class CollectionsFacade extends CollectionsBase {
}
