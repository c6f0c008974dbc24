/*
 * Declares an empty class with no members or behavior.
 */
package app.square.decor

class Placeholder
