/*
 * Declares the parameterless use case that yields the account's pick-up point.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAccountPickUpPointUseCase : UseCaseResultNoParams<AccountPickUpPoint>
