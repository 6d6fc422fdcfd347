/*
 * Loads one page of documents for the space currently selected in settings and maps the
 * repository's data models into view items. A missing space id stops the request before the
 * repository is reached, and error results keep their mapped data.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.data.DocumentsRepository
import io.drasalio.documents.data.model.toUIModel
import io.drasalio.documents.domain.model.DocumentViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetDocumentsUseCaseImpl(
    private val docRepository: DocumentsRepository,
    private val settings: SettingsRepository,
) : GetDocumentsUseCase {
    override suspend fun invoke(
        params: GetDocumentsUseCase.Params
    ): Result<PagingWrapper<DocumentViewItem>> {
        val category = params.category
        val currentSpaceId = settings.currentSpaceId
        // With no selected space the repository is never queried, and the call fails with
        // SpaceIdNotFound.
        if (currentSpaceId == null) {
            return Result.Error(SpaceErrorResult.SpaceIdNotFound)
        }
        val paging = params.offset
        val count = params.count
        val result = docRepository.getDocumentsList(category, currentSpaceId, paging, count)
        return when (result) {
            is Result.Success -> Result.Success(result.data.toDomain { it.toUIModel() })
            is Result.Error -> {
                // An error may still carry data, so it is mapped like the success case; null data
                // stays null.
                val dataResult = result.data?.toDomain { it.toUIModel() }
                Result.Error(result.error, dataResult)
            }
        }
    }
}
