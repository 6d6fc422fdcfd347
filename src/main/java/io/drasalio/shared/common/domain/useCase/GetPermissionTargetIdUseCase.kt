/*
 * Contract mapping a permission id to an optional target id.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCase

internal interface GetPermissionTargetIdUseCase : UseCase<GetPermissionTargetIdUseCase.Params, String?> {
    data class Params(
        val permissionId: String,
    )
}
