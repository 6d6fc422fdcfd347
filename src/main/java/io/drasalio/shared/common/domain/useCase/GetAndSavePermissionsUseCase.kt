/*
 * Contract for loading a space's permissions and keeping them, returning the list in a Result.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.usecase.UseCaseResult

interface GetAndSavePermissionsUseCase : UseCaseResult<GetAndSavePermissionsUseCase.Params, List<Permission>> {
    data class Params(val spaceId: String)
}
