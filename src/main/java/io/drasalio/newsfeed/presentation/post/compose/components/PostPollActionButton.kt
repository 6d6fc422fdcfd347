/*
 * Renders the action button under a poll and picks one of three states from the poll's answered,
 * can-vote and public-result flags. The state is computed once per change of those flags and
 * passed to AnimatedContent, which animates the switch between states. Each state sets the
 * button's colors, border, enabled flag, click target and label together.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.post.PostPoll
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlin.math.sqrt

@Composable
fun PostPollActionButton(
    postPoll: PostPoll,
    onVoteClick: () -> Unit,
    onSeeVotesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keying remember on the three flags rebuilds the derived state whenever any of them changes.
    // For example, answered with private results gives VoteSubmitted. Unanswered with canVote
    // false also falls through to VoteSubmitted.
    val buttonState: State<ButtonState> = remember(postPoll.isAnswered, postPoll.canVote, postPoll.isPublicResult) {
        derivedStateOf {
            when {
                !postPoll.isAnswered && postPoll.canVote -> ButtonState.Vote
                postPoll.isAnswered && postPoll.isPublicResult -> ButtonState.SeeVotes
                else -> ButtonState.VoteSubmitted
            }
        }
    }

    AnimatedContent(
        targetState = buttonState.value,
        modifier = modifier,
        label = "PollActionButtonAnimate"
    ) { state ->
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = state != ButtonState.VoteSubmitted,
            shape = MaterialTheme.shapes.medium,
            colors = if (state == ButtonState.SeeVotes) {
                // Only SeeVotes gets outlined colors with onBackground content, plus the border
                // set below. Vote and VoteSubmitted use the default filled colors.
                ButtonDefaults.outlinedButtonColors(
                    contentColor = MaterialTheme.colorScheme.onBackground
                )
            } else {
                ButtonDefaults.buttonColors()
            },
            border = if (state == ButtonState.SeeVotes) {
                // The border width is sqrt(3) dp, about 1.73 dp, and is drawn only for SeeVotes.
                BorderStroke(sqrt(3f).dp, MaterialTheme.colorScheme.surfaceVariant)
            } else {
                null
            },
            contentPadding = PaddingValues(
                horizontal = SpacePadding.medium,
                vertical = SpacePadding.midSmall
            ),
            onClick = remember(onVoteClick, state, onSeeVotesClick) {
                {
                    // VoteSubmitted does nothing on click. The button is also disabled in that
                    // state, so this branch only completes the when.
                    when (state) {
                        ButtonState.Vote -> onVoteClick()
                        ButtonState.SeeVotes -> onSeeVotesClick()
                        ButtonState.VoteSubmitted -> {}
                    }
                }
            }
        ) {
            Text(
                text = when (state) {
                    // The label follows the same state as the click handler, so the text and the
                    // action always change together.
                    ButtonState.Vote -> stringResource(R.string.button_submit_answer)
                    ButtonState.SeeVotes -> stringResource(R.string.button_see_votes)
                    ButtonState.VoteSubmitted -> stringResource(R.string.button_vote_submitted)
                },
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp
            )
        }
    }
}
