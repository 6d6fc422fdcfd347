/*
 * Opens a local file, given by its path, in an external viewer app.
 */
package io.drasalio.core.domain.useCase.util

import io.drasalio.shared.common.usecase.UseCaseResult

interface PreviewLocalFileUseCase : UseCaseResult<PreviewLocalFileUseCase.Params, Unit> {
    data class Params(val filePath: String)
}
