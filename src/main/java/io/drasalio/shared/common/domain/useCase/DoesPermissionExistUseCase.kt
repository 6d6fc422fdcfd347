/*
 * Contract for a Boolean check of whether a permission ID exists.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCase

interface DoesPermissionExistUseCase : UseCase<DoesPermissionExistUseCase.Params, Boolean> {
    data class Params(val permissionId: String)
}
