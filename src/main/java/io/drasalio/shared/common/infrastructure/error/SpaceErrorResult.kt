/*
 * Defines a closed set of error results, each handing a message and an optional throwable up to
 * ErrorResult. Most cases are singletons with a fixed resource message, while General wraps any
 * message and cause.
 */
package io.drasalio.shared.common.infrastructure.error

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

sealed class SpaceErrorResult(
    message: ErrorMessage,
    throwable: Throwable? = null
) : ErrorResult(message, throwable) {

    /**
     * General is a plain class rather than a data class, so two instances compare by identity even
     * when their messages match.
     */
    class General(message: ErrorMessage, throwable: Throwable?) : SpaceErrorResult(message, throwable) {

        /**
         * Turns a raw string into a plain message. A null string falls back to the server-error
         * resource, so General(null) shows the same text as UnknownError, with a null throwable.
         */
        constructor(message: String?, throwable: Throwable? = null) :
            this(message = message?.let { ErrorMessage.Plain(it) } ?: ErrorMessage.Resource(MR.strings.error_server_error), throwable)
    }

    data object UnknownError :
        SpaceErrorResult(
            message = ErrorMessage.Resource(
                MR.strings.error_server_error
            )
        )

    data object UserNotLoggedIn: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.error_server_error
        )
    )

    /**
     * This case and the four below it share one not-found text, so only the type tells them apart.
     */
    data object TenantAddressNotFound: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.error_not_found
        )
    )

    data object TenantSettingsNotFound: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.error_not_found
        )
    )

    data object SpaceIdNotFound: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.error_not_found
        )
    )

    data object AvatarUrlNotConfigured: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.error_not_found
        )
    )

    data object SpaceSettingsNotFound: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.error_not_found
        )
    )

    /**
     * This is the only case that uses the limit-reached description instead of a generic error
     * text.
     */
    data object InvitationLimitReached: SpaceErrorResult(
        message = ErrorMessage.Resource(
            MR.strings.limit_reached_description
        )
    )
}
