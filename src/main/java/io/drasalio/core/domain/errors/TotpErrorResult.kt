/*
 * Wraps a TotpError and takes its message resource from the TotpError.message mapping.
 */
package io.drasalio.core.domain.errors

import io.drasalio.shared.common.model.ErrorResult

data class TotpErrorResult(val type: TotpError) : ErrorResult(
    ErrorResult.ErrorMessage.Resource(type.message)
)
