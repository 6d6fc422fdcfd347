/*
 * Lists the people of the space stored as current in settings, fetching them from the people
 * repository and converting each with toUiModel. The space id comes from settings rather than
 * parameters, so a space must be selected first. Errors keep their cause and any converted partial
 * data, and mapToList produces the final list.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.data.profile.model.toUiModel
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.people.data.PeopleRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetMySpacePeopleUseCaseImpl(private val peopleRepository: PeopleRepository,
                                  private val settings: SettingsRepository
): GetMySpacePeopleUseCase {
    override suspend fun invoke(): Result<List<PersonViewItem>> {
        // If there is no current space id, the call returns SpaceIdNotFound here and never queries
        // the repository.
        val id = settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        val peopleResult = peopleRepository.getPeople(id)
        val wrapperResult = when(peopleResult){
            is Result.Success -> {
                val wrapper = peopleResult.data.toDomain { it.toUiModel() }
                Result.Success(wrapper)
            }
            is Result.Error -> {
                val wrapper = peopleResult.data?.toDomain { it.toUiModel() }
                Result.Error(peopleResult.error, wrapper)
            }
        }
        return wrapperResult.mapToList()
    }
}
