/*
 * Deletes a file on the IO dispatcher, but only when its canonical path is the app cache directory
 * or lies inside it. Paths outside it, failed deletions and thrown exceptions are each reported to
 * Crashlytics as handled exceptions and returned as general errors, while a missing file counts as
 * success.
 */
package io.drasalio.core.domain.useCase.util

import android.content.Context

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin

import io.drasalio.core.extensions.errorMessage
import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoveFileFromCacheUseCaseImpl(
    private val context: Context
) : RemoveFileFromCacheUseCase {

    override suspend fun invoke(params: RemoveFileFromCacheUseCase.Params): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                val fileToDelete = File(params.filePath)

                // Canonical paths resolve '..' segments and symbolic links, so cacheDir/../files/x
                // is judged by where it really points, not by its text.
                val canonicalCacheDir = context.cacheDir.canonicalPath
                val canonicalFilePath = fileToDelete.canonicalPath

                // Appending the separator stops a sibling such as /app/cache2 from passing as
                // inside /app/cache.
                if (canonicalFilePath != canonicalCacheDir &&
                    !canonicalFilePath.startsWith(canonicalCacheDir + File.separator)
                ) {
                    val errorMessage = "Attempted to delete file outside the cache directory: ${params.filePath}"
                    CrashlyticsKotlin.sendHandledException(SecurityException(errorMessage))
                    return@withContext SpaceErrorResult.General(errorMessage).toError()
                }

                if (fileToDelete.exists()) {
                    if (fileToDelete.delete()) {
                        Unit.toSuccess()
                    } else {
                        val errorMessage = "Failed to delete file from cache: ${params.filePath}"
                        CrashlyticsKotlin.sendHandledException(IOException(errorMessage))
                        Result.Error(SpaceErrorResult.General(errorMessage))
                    }
                } else {
                    // Nothing to remove, so repeated calls succeed.
                    Unit.toSuccess()
                }
            } catch (e: Exception) {
                CrashlyticsKotlin.sendHandledException(e)
                Result.Error(SpaceErrorResult.General("Error removing file from cache: ${e.errorMessage()}"))
            }
        }
}
