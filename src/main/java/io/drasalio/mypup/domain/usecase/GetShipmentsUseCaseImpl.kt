/*
 * Lists shipments for the stored MyPup user by combining the user id from preferences with the
 * caller's flags and paging values in one repository call.
 */
package io.drasalio.mypup.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.mypup.domain.MyPupRepository
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

internal class GetShipmentsUseCaseImpl(
    private val repo: MyPupRepository,
    private val preferences: PreferencesRepository
) : GetShipmentsUseCase {

    override suspend fun invoke(params: GetShipmentsUseCase.Params): Result<PagingWrapper<ShipmentOverview>> {
        // The id must already be stored. Without it, the method returns a General error and no
        // fetch happens.
        val myPupUserId = preferences.myPupUserId
            ?: return Result.Error(SpaceErrorResult.General(null, Exception("MyPup id is null")))
        // Passes the repository's Result back unchanged.
        return repo.fetchShipments(
            userId = myPupUserId,
            active = params.active,
            isReceive = params.isReceive,
            page = params.page,
            size = params.size
        )
    }
}
