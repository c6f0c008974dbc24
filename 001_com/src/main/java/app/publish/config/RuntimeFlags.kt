package app.publish.config

/**
 * Process-wide mutable flag, false until some code sets it; nothing here resets it.
 */
var runtimeFlag: Boolean = false
