/*
 * Contract mapping a string parameter to a download URL string.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface GetDocumentUrlUseCase :
    UseCaseResult<String, String>
