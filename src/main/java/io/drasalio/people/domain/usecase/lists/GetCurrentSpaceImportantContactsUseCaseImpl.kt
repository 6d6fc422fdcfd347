/*
 * Loads the important contacts of the space stored in settings and turns them into UI items.
 * invoke reads currentSpaceId and fetches that space's contacts from the repository. It converts
 * each entry with toUiModel in both the success branch and the error branch, then passes the
 * result through mapToList.
 */
package io.drasalio.people.domain.usecase.lists

import io.drasalio.core.domain.model.toUiModel
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.people.data.PeopleRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetCurrentSpaceImportantContactsUseCaseImpl(
    private val peopleRepository: PeopleRepository,
    private val settings: SettingsRepository,
) : GetCurrentSpaceImportantContactsUseCase {

    override suspend operator fun invoke(): Result<List<PersonViewItem>> {
        // A null space id returns SpaceIdNotFound at once, and the repository is never called.
        val spaceId = settings.currentSpaceId ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        // Map the paged DTOs to UI items, keeping any data carried by an error
        val result = peopleRepository.getImportantContacts(spaceId)
        // Only data that is present gets mapped: a null error payload stays null.
        val mapped = when (result) {
            is Result.Success -> Result.Success(result.data.toDomain { it.toUiModel() })
            is Result.Error -> Result.Error(result.error, result.data?.toDomain { it.toUiModel() })
        }
        // mapToList runs after toUiModel, so it works on PersonViewItem values, not on repository
        // models.
        return mapped.mapToList()
    }
}
