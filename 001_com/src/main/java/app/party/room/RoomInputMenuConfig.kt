/*
 * A mutable holder for the text of a room's input menu.
 */
package app.party.room

data class RoomInputMenuConfig(
    var text: String
)
