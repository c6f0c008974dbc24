/*
 * Mutable Int box, so a value can be changed through a shared reference.
 */
package app.planet.model

class IntHolder(var value: Int)
