/*
 * Contract for fetching one Bringme parcel, with its String parameter taken as the transaction id.
 */
package io.drasalio.shared.feature.packages.bringme.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

interface GetBringmePackageByTransactionIdUseCase : UseCaseResult<String, BringmeParcel>
