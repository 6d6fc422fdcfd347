/*
 * Carries the text to copy and a string resource id used as the clipboard label.
 */
package io.drasalio.services.domain.usecase

import androidx.annotation.StringRes
import io.drasalio.shared.common.usecase.UseCaseResult

interface CopyToClipboardUseCase : UseCaseResult<CopyToClipboardUseCase.Params, Unit> {
    data class Params(
        val textToCopy: String,
        @param:StringRes val labelId: Int
    )
}
