/*
 * Holds an operation's outcome as a code with optional title, url, message and limit; the two
 * factories set code to SUCCESS or ERROR and fill only the fields each case uses.
 */
package app.net.result

class Response2 {
    var title: String? = null
    var url: String? = null
    var message: String? = null
    var code: Int? = null
    var limit: Int? = null
    /**
     * A null code or any other value makes both isError and isSuccess return false.
     */
    fun isError(): Boolean {
        return code == ERROR
    }

    fun isSuccess(): Boolean {
        return code == SUCCESS
    }

    companion object {
        const val SUCCESS = 0
        const val ERROR = -1

        @JvmStatic
        fun error(
            message: String? = null, limit: Int? = 0
        ): Response2 {
            return Response2().apply {
                code = ERROR
                this.message = message
                this.limit = limit
            }
        }

        @JvmStatic
        fun success(title: String? = null, url: String? = null, limit: Int? = 0): Response2 {
            return Response2().apply {
                code = SUCCESS
                this.title = title
                this.url = url
                this.limit = limit
            }
        }

    }

}
