package app.match.filter

/**
 * Declares an empty class with no members.
 */
class FilterDialogStub
