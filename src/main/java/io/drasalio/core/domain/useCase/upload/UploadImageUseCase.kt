/*
 * Declares the contract for uploading an image file under a module name and getting back a String
 * result, with JPEG defaults.
 */
package io.drasalio.core.domain.useCase.upload

import io.drasalio.shared.common.model.Result
import java.io.File

interface UploadImageUseCase {
    suspend fun uploadPicture(
        moduleName: String,
        pictureFileUri: String,
        imageFile: File? = null,
        type: String = "image/jpeg",
        name: String = "picture",
        extension: String = "jpeg",
    ): Result<String>
}
