/*
 * Base for error results that carry a message and an optional cause; the message is either a
 * localizable string resource with format arguments or plain text.
 */
package io.drasalio.shared.common.model

import dev.icerock.moko.resources.StringResource

abstract class ErrorResult(
    open val message: ErrorMessage,
    open val throwable: Throwable? = null
) {
    sealed interface ErrorMessage {
        data class Resource(
            val resource: StringResource,
            val args: List<Any> = emptyList()
        ) : ErrorMessage

        data class Plain(val text: String) : ErrorMessage
    }
}
