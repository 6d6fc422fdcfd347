/*
 * Same shape as PostActionsLambda0: it captures identical arguments and exposes them as a function
 * of a Composer and an Int. The only difference is that calls are forwarded to postActionsLambda1.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

internal class PostActionsLambda1(
    val isLiked: Boolean,
    val voteCount: Int,
    val commentCount: Int,
    val isVoted: Boolean,
    val isSubmitted: Boolean,
    val isEnabled: Boolean,
    val items: ImmutableList<*>,
    val onVote: () -> Unit,
    val onSeeVotes: () -> Unit,
    val onComment: () -> Unit,
    val modifier: Modifier,
    val content: (Composer, Int) -> Unit,
    val flags: Int,
    val flags_1: Int,
    val flags_2: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Every stored value is passed through unchanged, and the caller's Composer and Int come last.
     */
    override operator fun invoke(p1: Composer, p2: Int) {
        postActionsLambda1(isLiked, voteCount, commentCount, isVoted, isSubmitted, isEnabled,
            items, onVote, onSeeVotes, onComment, modifier, content, flags, flags_1, flags_2,
            p1, p2)
    }
}
