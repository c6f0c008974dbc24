/*
 * Final subclass of ArrayListBase that declares no members of its own.
 */
package p.arraylists;

public final class ArrayListFacade extends ArrayListBase {
}
