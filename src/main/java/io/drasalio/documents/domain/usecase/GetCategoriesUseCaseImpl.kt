/*
 * Loads document categories for the space stored in settings, converting each repository item to a
 * view item and flattening the paged response into a plain list. It reads the space id first,
 * stops with an error if none is set, and otherwise calls the repository once.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.data.DocumentsRepository
import io.drasalio.documents.data.model.toUIModel
import io.drasalio.documents.domain.model.DocCategoryViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.mapToList
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetCategoriesUseCaseImpl(
    private val docRepository: DocumentsRepository,
    private val settings: SettingsRepository
) : GetCategoriesUseCase {

    override suspend operator fun invoke(): Result<List<DocCategoryViewItem>> {
        // With no space id set, the repository is never called and the caller gets
        // SpaceIdNotFound.
        val currentSpaceId = settings.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        // Map the paged DTOs to view items, keeping any data attached to an error
        val mapped: Result<PagingWrapper<DocCategoryViewItem>> =
            when (val response = docRepository.getCategoriesList(currentSpaceId)) {
                is Result.Success -> Result.Success(response.data.toDomain { it.toUIModel() })
                is Result.Error -> Result.Error(response.error, response.data?.toDomain { it.toUIModel() })
            }

        // The paging wrapper is dropped here, so callers receive only a list inside the Result.
        return mapped.mapToList()
    }
}
