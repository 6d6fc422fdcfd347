/*
 * Declares the file upload use case, which takes Params and yields a String.
 */
package io.drasalio.core.domain.useCase.upload

import android.net.Uri

import io.drasalio.shared.common.usecase.UseCaseResult

interface UploadFileUseCase : UseCaseResult<UploadFileUseCase.Params, String> {
    /**
     * deleteAfterSend stays true unless the caller passes false.
     */
    data class Params(
        val moduleName: String,
        val fileUri: Uri,
        val deleteAfterSend: Boolean = true,
    )
}
