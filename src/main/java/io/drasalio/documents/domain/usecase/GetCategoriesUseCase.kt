/*
 * Contract for loading document categories as a list; invoked without parameters and returns a
 * Result.
 */
package io.drasalio.documents.domain.usecase

import io.drasalio.documents.domain.model.DocCategoryViewItem
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetCategoriesUseCase :
    UseCaseResultNoParams<List<DocCategoryViewItem>>
