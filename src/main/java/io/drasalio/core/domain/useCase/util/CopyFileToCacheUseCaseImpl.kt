package io.drasalio.core.domain.useCase.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin

import io.drasalio.core.extensions.errorMessage
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Copies a content URI into the app cache so callers get a plain file path; any failure is
 * reported as a handled exception and returned as Result.Error, never thrown.
 */
class CopyFileToCacheUseCaseImpl(
    private val context: Context
) : CopyFileToCacheUseCase {

    /**
     * This does blocking I/O on the caller's dispatcher; callers are expected to run it off the
     * main thread.
     */
    override suspend fun invoke(params: CopyFileToCacheUseCase.Params): Result<String> {
        return try {
            val copiedFile = copyUriToCache(context, params.uri)
            copiedFile.absolutePath.toSuccess()
        } catch (e: Exception) {
            CrashlyticsKotlin.sendHandledException(e)
            Result.Error(SpaceErrorResult.General(e.errorMessage()))
        }
    }

    private fun copyUriToCache(context: Context, uri: Uri): File {
        val contentResolver = context.contentResolver

        // 1. Determine the name of the file that will be in the cache directory.
        val fileName = getFileNameFromUri(context, uri)
            ?.let { File(it).name }
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "file_${System.currentTimeMillis()}"

        // 2. Create the file in the private cache directory of our APP.
        val cacheFile = File(context.cacheDir, fileName)
        // Canonical parent must be the cache dir itself, so a name resolving to a symlink or
        // nested path elsewhere is rejected before anything is written.
        if (cacheFile.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
            throw IOException("Resolved file is outside the cache directory for URI: $uri")
        }

        // 3. Open an input stream from the original URI.
        val inputStream = contentResolver.openInputStream(uri)
            ?: throw IOException("ContentResolver returned null InputStream for URI: $uri")

        // 4. Open an output stream to the new file in our cache and copy the content.
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { outputStream ->
                input.copyTo(outputStream)
            }
        }

        // 5. Return the file in the cache directory. It's now accessible by our process.
        return cacheFile
    }

    /** Helper function to retrieve the original file name from its content URI. */
    private fun getFileNameFromUri(context: Context, uri: Uri): String? {
        val contentResolver = context.contentResolver
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)

        // A null cursor yields null, which sends the caller to the timestamp fallback name. If the
        // cursor has no rows, moveToFirst is false and getString may throw, which lands in
        // invoke's catch.
        return cursor?.use {
            // Throws when the provider exposes no DISPLAY_NAME column; that also surfaces as a
            // Result.Error from invoke.
            val nameColumnIndex = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            it.moveToFirst()
            it.getString(nameColumnIndex)
        }
    }

}
