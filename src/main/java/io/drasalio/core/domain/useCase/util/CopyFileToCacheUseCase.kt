package io.drasalio.core.domain.useCase.util

import android.net.Uri
import io.drasalio.shared.common.usecase.UseCaseResult

/** Copies the content at a uri into the app's cache, giving the path of the copy. */
interface CopyFileToCacheUseCase : UseCaseResult<CopyFileToCacheUseCase.Params, String> {
    data class Params(val uri: Uri)
}
