/*
 * Looks up a content URI's display name by querying the content resolver and reading DISPLAY_NAME
 * from the first row, returning it as a success or an unknown error otherwise.
 */
package io.drasalio.core.domain.useCase.util

import android.content.Context
import android.provider.OpenableColumns

import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class GetFilenameFromUriUseCaseImpl(
    private val context: Context
) : GetFilenameFromUriUseCase {

    override suspend fun invoke(params: GetFilenameFromUriUseCase.Params): Result<String> {
        context.contentResolver.query(params.uri, null, null, null, null).use { cursor ->
            if (cursor != null) {
                val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                // A cursor with no rows, or a null name in the first row, falls through to the
                // error below.
                val result = if (cursor.moveToFirst()) cursor.getString(nameIndex) else null
                if (result != null) {
                    return result.toSuccess()
                }
            }
        }
        return Result.Error(SpaceErrorResult.UnknownError)
    }
}
