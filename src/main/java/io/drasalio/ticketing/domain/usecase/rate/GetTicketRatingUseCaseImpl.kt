/*
 * Fetches a ticket's ratings from the repository, converts each item to the domain Rating on both
 * success and error results, and turns the paged wrapper into a plain list result.
 */
package io.drasalio.ticketing.domain.usecase.rate

import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.toUIModel
import io.drasalio.ticketing.domain.model.Rating

class GetTicketRatingUseCaseImpl(
    private val ticketsRepository: TicketingRepository
) : GetTicketRatingUseCase {

    override suspend fun invoke(params: String): Result<List<Rating>> {
        // Error results keep their payload, mapped to the domain model as well
        val wrapped: Result<PagingWrapper<Rating>> = when (val response = ticketsRepository.getRating(params)) {
            is Result.Success -> Result.Success(response.data.toDomain { dto -> dto.toUIModel() })
            is Result.Error -> Result.Error(response.error, response.data?.toDomain { dto -> dto.toUIModel() })
        }
        // Both branches yield a PagingWrapper of Rating, so one mapToList call serves success and
        // error alike.
        return wrapped.mapToList()
    }
}
