/*
 * Contract for a parameterless use case yielding a TotpCodeSecret result.
 */
package io.drasalio.totp.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.totp.domain.model.TotpCodeSecret

interface GenerateTOTPUseCase : UseCaseResultNoParams<TotpCodeSecret>
