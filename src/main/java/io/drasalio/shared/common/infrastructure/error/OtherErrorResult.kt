/*
 * Defines a closed set of error results, each passing a fixed localized resource message up to
 * ErrorResult. Because the class is sealed, a when over it can be exhaustive.
 */
package io.drasalio.shared.common.infrastructure.error

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

sealed class OtherErrorResult(
    override val message: ErrorMessage
) : ErrorResult(message) {

    object UserHasNotTenantId :
        OtherErrorResult(
            message = ErrorMessage.Resource(
                MR.strings.error_server_error
            )
        )

    object AppNotFound :
        OtherErrorResult(
            message = ErrorMessage.Resource(
                MR.strings.error_app_not_found
            )
        )

    /**
     * Keeps the missing item's id for callers, but the message is the same generic not-found text
     * whatever the id.
     */
    data class ItemNotFound(val itemId: String) :
        OtherErrorResult(
            message = ErrorMessage.Resource(
                MR.strings.error_not_found
            )
        )

    /**
     * Shows the same server-error text as UserHasNotTenantId, so only the type tells the two
     * apart.
     */
    object NoResultSpaceEntrance :
        OtherErrorResult(
            message = ErrorMessage.Resource(
                MR.strings.error_server_error
            )
        )
}
