/*
 * Declares the suspending operations the domain layer needs: account sign-in and sign-out, paged
 * lookups of shipments and pick-up points, and the detail and unlock calls for a single shipment.
 * Every call except signOut returns its outcome wrapped in Result.
 */
package io.drasalio.mypup.domain

import io.drasalio.mypup.domain.model.common.AccountPickUpPoint
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.domain.model.common.ShipmentDetail
import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

interface MyPupRepository {
    suspend fun signOut()
    suspend fun signInOrUp(
        email: String,
        firstName: String,
        lastName: String,
        pickUpPoint: String,
        phoneNumber: String,
    ): Result<Unit>

    /**
     * Results come in pages set by page and size; active and isReceive are passed on as filter
     * flags for the implementation to apply.
     */
    suspend fun fetchShipments(
        userId: String,
        active: Boolean,
        isReceive: Boolean,
        page: Int,
        size: Int,
    ): Result<PagingWrapper<ShipmentOverview>>

    suspend fun getAccountPickUpPoint(userId: String): Result<AccountPickUpPoint>
    /**
     * Pages through pick-up points matching the filter text, with the same page and size arguments
     * as fetchShipments.
     */
    suspend fun filterPickUpPlaces(
        filter: String,
        page: Int,
        size: Int,
    ): Result<PagingWrapper<PickUpPoint>>

    suspend fun getShipmentDetail(shipmentUid: String): Result<ShipmentDetail>
    suspend fun unlockShipment(shipmentUid: String): Result<Unit>
}
