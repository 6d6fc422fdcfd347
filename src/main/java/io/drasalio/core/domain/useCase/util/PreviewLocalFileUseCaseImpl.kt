/*
 * Opens a local file in whichever app handles its type. It checks that the path is an existing
 * regular file, derives a MIME type from the extension, wraps the file in a FileProvider content
 * Uri and starts an ACTION_VIEW intent. Every failed step returns UnknownError, and exceptions
 * from Uri creation or startActivity are also reported to Crashlytics.
 */
package io.drasalio.core.domain.useCase.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin

import io.drasalio.shared.common.extension.toError
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

import java.io.File

class PreviewLocalFileUseCaseImpl(
    private val context: Context,
) : PreviewLocalFileUseCase {

    override suspend operator fun invoke(
        params: PreviewLocalFileUseCase.Params
    ): Result<Unit> {

        val file = File(params.filePath)
        if (!file.exists() || !file.isFile) {
            return SpaceErrorResult.UnknownError.toError()
        }

        // Only the text after the last dot is used: "report.pdf" gives "pdf", while a name without
        // a dot gives "", which maps to no MIME type.
        val mimeType = MimeTypeMap
            .getSingleton()
            .getMimeTypeFromExtension(file.extension)

        if (mimeType == null) {
            return SpaceErrorResult.UnknownError.toError()
        }

        val providerAuthority = context.packageName + ".fileprovider"
        val uri = try {
            FileProvider.getUriForFile(context.applicationContext, providerAuthority, file)
        } catch (e: Exception) {
            CrashlyticsKotlin.sendHandledException(e)
            return SpaceErrorResult.UnknownError.toError()
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mimeType)
            // Lets the receiving app read the content Uri without any storage permission of its
            // own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Starting an activity from a non-Activity context requires a new task.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        return try {
            context.startActivity(intent)
            Unit.toSuccess()
        } catch (e: Exception) {
            CrashlyticsKotlin.sendHandledException(e)
            SpaceErrorResult.UnknownError.toError()
        }
    }
}
