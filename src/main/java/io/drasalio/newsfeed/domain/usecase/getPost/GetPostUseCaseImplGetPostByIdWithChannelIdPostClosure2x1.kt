/*
 * Packages a post lookup for one fixed post id as a suspending function of CoroutineScope,
 * returning whatever Result getPostById gives.
 */
package io.drasalio.newsfeed.domain.usecase.getPost

import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.shared.common.model.Result

import kotlinx.coroutines.CoroutineScope

internal class GetPostUseCaseImplGetPostByIdWithChannelIdPostClosure2x1(
    private val impl: GetPostUseCaseImpl,
    private val postId: String
) : suspend (CoroutineScope) -> Result<NewsfeedPostViewItem> {

    /**
     * The scope argument is unused, and nothing new is launched here.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<NewsfeedPostViewItem> =
        impl.getPostById(postId)
}
