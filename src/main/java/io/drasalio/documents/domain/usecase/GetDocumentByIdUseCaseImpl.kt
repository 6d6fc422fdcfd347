/*
 * Fetches one document by id and converts the repository model to a detail view item.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.data.DocumentsRepository
import io.drasalio.documents.data.model.toDetailModel
import io.drasalio.documents.domain.model.DocumentDetailViewItem
import io.drasalio.shared.common.model.Result

class GetDocumentByIdUseCaseImpl(
    private val docRepository: DocumentsRepository
) : GetDocumentByIdUseCase {

    override suspend operator fun invoke(params: String): Result<DocumentDetailViewItem> {
        // On error the original error is kept, and any partial data is converted only when
        // present.
        return when (val response = docRepository.getDocument(params)) {
            is Result.Success -> Result.Success(response.data.toDetailModel())
            is Result.Error -> Result.Error(response.error, response.data?.toDetailModel())
        }
    }
}
