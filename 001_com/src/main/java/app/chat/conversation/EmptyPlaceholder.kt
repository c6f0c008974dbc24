/*
 * Declares a class with no members and no behaviour.
 */
package app.chat.conversation

class EmptyPlaceholder()
