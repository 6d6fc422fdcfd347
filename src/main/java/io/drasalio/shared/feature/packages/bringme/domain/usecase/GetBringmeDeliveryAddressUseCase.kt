/*
 * Contract for fetching the Bringme delivery address of the current user and space, without
 * parameters.
 */
package io.drasalio.shared.feature.packages.bringme.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeAddressDetail

interface GetBringmeDeliveryAddressUseCase: UseCaseResultNoParams<BringmeAddressDetail>
