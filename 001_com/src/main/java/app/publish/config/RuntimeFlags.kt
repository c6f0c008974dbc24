/*
 * Exposes one mutable top-level Boolean, false at start, which Java sees as
 * RuntimeFlags.isEnabled().
 */
@file:JvmName("RuntimeFlags")

package app.publish.config

@get:JvmName("isEnabled")
var runtimeFlag: Boolean = false
