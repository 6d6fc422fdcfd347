/*
 * Turns file-scheme URIs into content URIs served through the app's FileProvider; any other scheme
 * is returned unchanged as a success.
 */
package io.drasalio.core.domain.useCase.core

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import java.io.File
import java.net.URI

class ProvideFileContentUriUseCase(
    private val context: Context,
) : UseCaseResult<Uri, Uri> {

    override suspend operator fun invoke(params: Uri): Result<Uri> =
        if ("file" == params.scheme) {
            val path = params.toString()
            // URI(path) throws on a malformed string and File(URI) throws on a non-absolute or
            // non-file URI; neither exception is caught here.
            val photoUri = URI(path)
            val destinationFile = File(photoUri)
            // For a package named com.example.app this gives com.example.app.fileprovider;
            // getUriForFile throws if no provider with this authority covers the file.
            val authority = context.packageName + ".fileprovider"
            val destinationUri = FileProvider.getUriForFile(context, authority, destinationFile)

            Result.Success(destinationUri)
        } else {
            Result.Success(params)
        }
}
