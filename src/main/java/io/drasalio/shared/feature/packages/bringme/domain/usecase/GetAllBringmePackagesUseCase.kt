/*
 * Contract for fetching every Bringme parcel of the current user and space, without parameters.
 */
package io.drasalio.shared.feature.packages.bringme.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.packages.bringme.domain.model.BringmeParcel

interface GetAllBringmePackagesUseCase : UseCaseResultNoParams<List<BringmeParcel>>
