/*
 * Declares two suspending lookups that each turn a post id into a NewsfeedPostViewItem wrapped in
 * Result.
 */
package io.drasalio.newsfeed.domain.usecase.getPost

import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.shared.common.model.Result

interface GetPostUseCase {
    suspend fun getPostById(postId: String): Result<NewsfeedPostViewItem>
    suspend fun getPostByIdWithChannelId(postId: String): Result<NewsfeedPostViewItem>
}
