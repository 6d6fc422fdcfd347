/*
 * Packages a channel-id lookup for one fixed post id as a suspending function of CoroutineScope.
 */
package io.drasalio.newsfeed.domain.usecase.getPost

import kotlinx.coroutines.CoroutineScope

internal class GetPostUseCaseImplGetPostByIdWithChannelIdChannelIdClosure2x1(
    private val impl: GetPostUseCaseImpl,
    private val postId: String
) : suspend (CoroutineScope) -> String? {

    /**
     * Ignores the scope; a null from getChannelId is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): String? =
        impl.getChannelId(postId)
}
