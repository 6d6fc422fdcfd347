/*
 * Holds a fixed set of post-action arguments as a function object taking a Composer and an Int, so
 * it can be stored and called later like a composable lambda. Each call passes every captured
 * field, in declaration order, to postActionsLambda0.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

internal class PostActionsLambda0(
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
     * Fields are read-only, so repeated calls differ only in p1 and p2, appended last.
     */
    override operator fun invoke(p1: Composer, p2: Int) {
        postActionsLambda0(isLiked, voteCount, commentCount, isVoted, isSubmitted, isEnabled,
            items, onVote, onSeeVotes, onComment, modifier, content, flags, flags_1, flags_2,
            p1, p2)
    }
}
