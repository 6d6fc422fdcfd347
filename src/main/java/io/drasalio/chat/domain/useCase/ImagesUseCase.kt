/*
 * Declares the image upload use case, which maps a File to a String Result.
 */
package io.drasalio.chat.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResult
import java.io.File

interface ImagesUseCase : UseCaseResult<File, String>
