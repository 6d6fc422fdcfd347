/*
 * Fetches important contacts for the given space from the people repository and converts each
 * entry to a person view item with toUiModel. Success and error results are converted the same
 * way, and mapToList turns the outcome into a list result.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.domain.model.toUiModel
import io.drasalio.core.domain.useCase.GetImportantContactsUseCase
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.people.data.PeopleRepository
import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.Result

class GetImportantContactsUseCaseImpl(private val peopleRepository: PeopleRepository): GetImportantContactsUseCase {

    override suspend fun invoke(params: GetImportantContactsUseCase.Params): Result<List<PersonViewItem>>{
        val spaceId = params.spaceId
        val wrapperResult = peopleRepository.getImportantContacts(spaceId)
        val result = when(wrapperResult){
            is Result.Success -> {
                val wrapper = wrapperResult.data.toDomain { it.toUiModel() }
                Result.Success(wrapper)
            }
            is Result.Error -> {
                // Error results may hold optional data, so it is converted only if present and
                // kept next to the original error.
                val wrapper = wrapperResult.data?.toDomain { it.toUiModel() }
                Result.Error(wrapperResult.error, wrapper)
            }
        }
        return result.mapToList()
    }

}
