/*
 * Deletes one file, given by its path, from the app's cache directory.
 */
package io.drasalio.core.domain.useCase.util

import io.drasalio.shared.common.usecase.UseCaseResult

interface RemoveFileFromCacheUseCase : UseCaseResult<RemoveFileFromCacheUseCase.Params, Unit> {
    data class Params(val filePath: String)
}
