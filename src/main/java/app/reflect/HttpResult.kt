package app.reflect

/**
 * Response status code together with an optional reason text.
 */
class HttpResult(
    val status: Int = 0,
    val reason: String?
) {
    val isSuccess: Boolean
        get() = StatusCodes.isSuccessCode(status)

    val hasReason: Boolean
        get() = !reason.isNullOrEmpty()

    /** Tells which status codes count as success. */
    companion object StatusCodes {

        fun isSuccessCode(code: Int): Boolean =
            code == 200 || code == 201 || code == 202 || code == 204
    }
}
