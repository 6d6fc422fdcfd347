/*
 * Defines the two pre-moving errors as singleton ErrorResult subtypes, each tied to a fixed string
 * resource: ItemNotFound to the not-found text and ParsingError to the server-error text.
 */
package io.drasalio.shared.feature.premoving.infrastructure.error

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

internal sealed class PremovingErrorResult(
    override val message: ErrorMessage,
) : ErrorResult(message) {
    data object ItemNotFound : PremovingErrorResult(
        ErrorMessage.Resource(MR.strings.error_not_found),
    )

    data object ParsingError : PremovingErrorResult(
        ErrorMessage.Resource(MR.strings.error_server_error),
    )
}
