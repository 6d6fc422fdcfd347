/*
 * Asks the repository for a document's URL data and returns only its download URL.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.data.DocumentsRepository
import io.drasalio.shared.common.model.Result

class GetDocumentUrlUseCaseImpl(
    private val docRepository: DocumentsRepository
) : GetDocumentUrlUseCase {

    override suspend operator fun invoke(params: String): Result<String> {
        // Errors pass through unchanged; any attached data is reduced to its download URL as well.
        return when (val response = docRepository.getDocumentUrl(params)) {
            is Result.Success -> Result.Success(response.data.downloadUrl)
            is Result.Error -> Result.Error(response.error, response.data?.downloadUrl)
        }
    }
}
