/*
 * Defines the closed set of access-control error results, each carrying a string-resource message.
 */
package io.drasalio.shared.feature.acs.domain.error

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

sealed class SecomErrorResult(
    override val message: ErrorResult.ErrorMessage
) : ErrorResult(message) {
    /**
     * Returned when adding a favorite would exceed the allowed count.
     */
    data object MaximumNumberOfFavoritesReached :
        SecomErrorResult(ErrorMessage.Resource(MR.strings.maximum_number_of_favorites_title))
}
