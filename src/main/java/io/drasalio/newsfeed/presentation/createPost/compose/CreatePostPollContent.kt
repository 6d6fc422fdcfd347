/*
 * Lays out the poll answers editor inside the poll section's animated block, followed by a gap.
 * Edits, additions and deletions of answers become CreatePostIntents sent to onIntent, while the
 * answers shown are read from the CreatePostState this instance was built with.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

class CreatePostPollContent(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    /**
     * Called with the AnimatedVisibilityScope from CreatePostPollSection, so this column appears
     * and disappears with that animated block.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope): Unit = with(scope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Editing needs both no loading in progress and pollAnswerChangeEnabled; if either
            // fails, the answers are still shown but cannot be changed.
            CreatePostPollAnswers(
                answers = state.pollAnswers,
                onAnswersChanged = { onIntent(CreatePostIntent.OnAnswersChanged(it)) },
                onAddAnswerClick = { onIntent(CreatePostIntent.OnAddAnswerClick) },
                onDeleteAnswerClick = { onIntent(CreatePostIntent.OnDeleteAnswerClick(it)) },
                modifier = Modifier.padding(horizontal = SpacePadding.medium),
                enabled = !state.loading && state.pollAnswerChangeEnabled,
            )
            Spacer(modifier = Modifier.height(SpacePadding.medium))
        }
    }
}
