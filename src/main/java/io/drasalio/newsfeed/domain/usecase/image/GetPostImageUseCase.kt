/*
 * Contract resolving an image id to a URL inside a Result.
 */
package io.drasalio.newsfeed.domain.usecase.image

import io.drasalio.shared.common.model.Result

interface GetPostImageUseCase {

    suspend fun getImageUrl(imageId: String): Result<String>
}
