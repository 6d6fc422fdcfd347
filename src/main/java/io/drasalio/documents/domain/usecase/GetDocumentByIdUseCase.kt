/*
 * Contract for fetching one document's detail view by its id string.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.domain.model.DocumentDetailViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetDocumentByIdUseCase :
    UseCaseResult<String, DocumentDetailViewItem>
