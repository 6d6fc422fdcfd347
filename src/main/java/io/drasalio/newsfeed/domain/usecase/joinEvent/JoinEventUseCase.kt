/*
 * Contract for joining or leaving an event by id, each returning a Result.
 */
package io.drasalio.newsfeed.domain.usecase.joinEvent

import io.drasalio.shared.common.model.Result

interface JoinEventUseCase {

    suspend fun joinEvent(eventId: String): Result<Unit>

    suspend fun leaveEvent(eventId: String): Result<Unit>
}
