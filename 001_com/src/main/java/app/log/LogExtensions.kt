package app.log

/** Debug-logs the receiver through Logger. */
fun String.d() {
    Logger.debug(this)
}
