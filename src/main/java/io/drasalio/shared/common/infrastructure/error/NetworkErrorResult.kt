/*
 * Groups network and server failures under one sealed type, each case choosing the ErrorMessage
 * and optional throwable passed to ErrorResult. Fixed cases use string resources, while the others
 * build plain text from the strings they are given and fall back to the server-error resource when
 * none is given.
 */
package io.drasalio.shared.common.infrastructure.error

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage

sealed class NetworkErrorResult(
    message: ErrorMessage,
    throwable: Throwable? = null,
) : ErrorResult(message, throwable) {

    data object NoNetworkConnection : NetworkErrorResult(ErrorMessage.Resource(MR.strings.error_network_error))

    /**
     * Shares its text with NoNetworkConnection, so only the case type tells them apart.
     */
    data object FailedToConnect : NetworkErrorResult(ErrorMessage.Resource(MR.strings.error_network_error))

    /**
     * As a data class, two instances are equal when their codes match.
     */
    data class UnexpectedResponseCode(val code: Int) : NetworkErrorResult(ErrorMessage.Resource(MR.strings.error_server_error))

    class FirebaseErrorResult(throwable: Throwable?) : NetworkErrorResult(ErrorMessage.Resource(MR.strings.error_server_error), throwable)

    /**
     * A non-null message is shown as given, so "Timeout" becomes Plain("Timeout"), while a null
     * message falls back to the server-error resource.
     */
    class UnknownNetworkErrorResult(message: String? = null, throwable: Throwable?) : NetworkErrorResult(
        message = message?.let { ErrorMessage.Plain(message) } ?: ErrorMessage.Resource(MR.strings.error_server_error),
        throwable = throwable,
    )

    class SerializationErrorResult(message: String? = null, throwable: Throwable?) : NetworkErrorResult(
        message = message?.let { ErrorMessage.Plain(message) } ?: ErrorMessage.Resource(MR.strings.error_server_error),
        throwable = throwable,
    )

    // The shown text is the message followed by each violation, separated by spaces
    class ViolationsErrorResult(message: String?, val violations: List<String>) : NetworkErrorResult(
        ErrorMessage.Plain(
            buildString {
                append(message)
                // With an empty list the text is the message alone; message "Bad" with ["a","b"]
                // gives "Bad a b".
                violations.forEach {
                    append(' ')
                    append(it)
                }
            },
        ),
    )

    class MessageErrorResult(message: String) : NetworkErrorResult(ErrorMessage.Plain(message))
}
