/*
 * Declares an empty internal class with no members or behaviour.
 */
package app.party.nav

internal class PartyEmptyHelper
