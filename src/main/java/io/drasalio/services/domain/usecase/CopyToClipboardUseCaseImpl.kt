/*
 * Puts text on the Android clipboard as plain-text ClipData, with its label read from a string
 * resource. Any exception, such as a failed cast or a missing resource, is returned as a General
 * error instead of being thrown.
 */
package io.drasalio.services.domain.usecase

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class CopyToClipboardUseCaseImpl(
    private val context: Context
) : CopyToClipboardUseCase {
    override suspend fun invoke(params: CopyToClipboardUseCase.Params): Result<Unit> = try {
        // The system service is cast to ClipboardManager, and a failed cast is caught below.
        context.getSystemService(CLIPBOARD_SERVICE)
            .let { it as ClipboardManager }
            .setPrimaryClip(
                ClipData.newPlainText(
                    context.getString(params.labelId),
                    params.textToCopy
                )
            )
        Result.Success(Unit)
    } catch (e: Exception) {
        // The error has no message and keeps the caught exception as its throwable.
        Result.Error(SpaceErrorResult.General(message = null, throwable = e))
    }
}
