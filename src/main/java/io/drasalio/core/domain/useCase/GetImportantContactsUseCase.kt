/*
 * Contract for fetching the PersonViewItem list for the space named by Params.spaceId.
 */
package io.drasalio.core.domain.useCase

import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetImportantContactsUseCase :
    UseCaseResult<GetImportantContactsUseCase.Params, List<PersonViewItem>> {

    data class Params(val spaceId: String)
}
