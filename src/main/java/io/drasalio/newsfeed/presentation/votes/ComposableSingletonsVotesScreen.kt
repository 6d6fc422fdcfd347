/*
 * Holds composable lambdas for the votes screen: a medium-height spacer for lazy list items, and a
 * sample render of VotesScreen with one poll answer and an intent handler that ignores every
 * intent.
 */
package io.drasalio.newsfeed.presentation.votes

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.persistentListOf

internal object ComposableSingletonsVotesScreen {
    val lambda1: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(SpacePadding.medium))
    }

    val lambda2: @Composable () -> Unit = @Composable {
        // Sample state: one unselected answer at 0.65 with no voter pictures.
        val votesState = VotesState(
            voters = persistentListOf(
                PollAnswer(
                    key = "",
                    title = "Banff National Park",
                    value = 0.65f,
                    isSelected = false,
                    pictureUrls = persistentListOf(),
                )
            )
        )
        // onIntent does nothing, so interactions have no effect here.
        VotesScreen(
            state = votesState,
            onIntent = {},
        )
    }
}
