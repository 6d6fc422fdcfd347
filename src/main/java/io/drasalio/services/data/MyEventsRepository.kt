/*
 * Declares the suspend contract for loading, as domain models, the events a customer joined
 * between two instants.
 */
package io.drasalio.services.data

import io.drasalio.services.domain.models.MyEvent
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

interface MyEventsRepository {
    suspend fun getJoinedEvents(
        customerId: String,
        from: Instant,
        to: Instant
    ): Result<List<MyEvent>>
}
