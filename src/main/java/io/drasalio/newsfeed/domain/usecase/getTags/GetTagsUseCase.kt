/*
 * Suspending, invokable contract returning the tag list wrapped in a Result.
 */
package io.drasalio.newsfeed.domain.usecase.getTags

import io.drasalio.newsfeed.domain.model.Tag
import io.drasalio.shared.common.model.Result

interface GetTagsUseCase {

    suspend operator fun invoke(): Result<List<Tag>>
}
