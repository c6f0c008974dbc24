/* Stand-in for ObjectBox's Transaction (see BoxStore): the in-memory store locks each Box instead. */
package io.objectbox;

public class Transaction {
}
