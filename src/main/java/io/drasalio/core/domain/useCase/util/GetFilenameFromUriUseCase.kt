package io.drasalio.core.domain.useCase.util

import android.net.Uri
import io.drasalio.shared.common.usecase.UseCaseResult

/** The display name of the content at a uri. */
interface GetFilenameFromUriUseCase : UseCaseResult<GetFilenameFromUriUseCase.Params, String> {
    data class Params(val uri: Uri)
}
