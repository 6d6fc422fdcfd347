package io.drasalio.services.api

import io.drasalio.services.data.model.dto.MyEventsDto
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

/**
 * The events that a customer joined, between two instants.
 */
interface MyEventsApi {
    suspend fun getJoinedEvents(customerId: String, from: Instant, to: Instant): Result<MyEventsDto>
}
