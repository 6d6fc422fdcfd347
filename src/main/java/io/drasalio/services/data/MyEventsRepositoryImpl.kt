package io.drasalio.services.data

import io.drasalio.services.api.MyEventsApi
import io.drasalio.services.domain.models.MyEvent
import io.drasalio.services.domain.models.toDomain
import io.drasalio.shared.common.model.Result
import kotlinx.datetime.Instant

class MyEventsRepositoryImpl(
    private val api: MyEventsApi
) : MyEventsRepository {
    override suspend fun getJoinedEvents(
        customerId: String,
        from: Instant,
        to: Instant
    ): Result<List<MyEvent>> {
        // Maps API results to domain models on both branches, so an error that still carries data
        // keeps it in domain form.
        return when (val result = api.getJoinedEvents(customerId, from, to)) {
            is Result.Success -> Result.Success(result.data.toDomain())
            is Result.Error -> Result.Error(
                error = result.error,
                data = result.data?.toDomain()
            )
        }
    }
}
