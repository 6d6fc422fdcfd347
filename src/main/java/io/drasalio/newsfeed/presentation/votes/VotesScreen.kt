/*
 * Shows the answers of a poll as a scrollable list, each with its vote share, and lets the user
 * open an answer to see who voted for it. The screen keeps no state of its own: it reads the list,
 * the loading flag and the set of open answer ids from VotesState. Every tap is sent back through
 * onIntent, and the caller is expected to update VotesState in response. Answer draws one row
 * together with its voter list, and VotesScreen places one Answer per poll answer inside a loading
 * wrapper.
 */
package io.drasalio.newsfeed.presentation.votes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.components.SpaceUserImage
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.PollVoter
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

/**
 * Fixed square size for each voter avatar in an expanded answer.
 */
private val VoterAvatarSize = 32.dp

/**
 * The whole column is passed to WrapLoading together with state.loading, so how loading looks is
 * up to that component.
 */
@Composable
internal fun VotesScreen(
    state: VotesState,
    onIntent: (VotesIntent) -> Unit,
    modifier: Modifier = Modifier,
) = WrapLoading(
    isLoading = state.loading,
    modifier = modifier,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(SpacePadding.medium))
        Text(
            text = stringResource(R.string.title_answers).uppercase(),
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            color = MaterialTheme.space.secondaryText,
            style = MaterialTheme.typography.headlineSmall,
        )
        LazyColumn {
            items(state.pollAnswers) { answer ->
                Answer(
                    answer = answer,
                    expanded = answer.id in state.expandedAnswerIds,
                    onClick = { onIntent(VotesIntent.OnExpandAnswerClick(answer)) },
                    onVoterClick = { onIntent(VotesIntent.OnVoterClick(it)) },
                )
            }
            // The bottom gap is a list item of its own, so it scrolls with the answers rather than
            // staying fixed under the list.
            item {
                Spacer(Modifier.height(SpacePadding.medium))
            }
        }
    }
}

@Composable
private fun Answer(
    answer: PollAnswer,
    expanded: Boolean,
    onClick: () -> Unit,
    onVoterClick: (PollVoter) -> Unit,
    modifier: Modifier = Modifier,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // The caller's modifier goes on this header row, not on the outer Column. Because clickable
    // comes before padding, the padded area is also tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(SpacePadding.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One animated color is shared by the percentage, the label and the chevron tint, so all
        // three fade together between primary and onBackground.
        val color by animateColorAsState(
            targetValue = if (expanded) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onBackground
            },
            label = "AnimateAnswerColor",
        )
        // The value is multiplied by 100 and printed without rounding, so a fraction such as 0.25
        // shows as 25 in whatever form the number type prints, followed by a percent sign.
        Text(
            text = "${answer.percentage * 100}%",
            color = color,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.width(SpacePadding.medium))
        Text(
            text = answer.label,
            modifier = Modifier.weight(1f),
            color = color,
            style = MaterialTheme.typography.headlineMedium,
        )
        // Turning the down chevron by 180 degrees makes it point up while the answer is open.
        val rotation by animateFloatAsState(
            targetValue = if (expanded) 180f else 0f,
            label = "AnimateIconRotation",
        )
        Icon(
            painter = painterResource(io.drasalio.android.core.R.drawable.ic_chevron_down),
            contentDescription = answer.label,
            modifier = Modifier.rotate(rotation),
            tint = color,
        )
    }
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = SpacePadding.medium),
    )
    // An open answer with no voters shows nothing here, and that includes the second divider.
    AnimatedVisibility(visible = expanded && answer.voters.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each voter row sends its own voter through onVoterClick, so the intent carries the
            // voter that was tapped.
            answer.voters.forEach { voter ->
                Row(
                    modifier = Modifier
                        .clickable(onClick = { onVoterClick(voter) })
                        .padding(SpacePadding.medium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SpaceUserImage(
                        model = voter.avatarUrl,
                        modifier = Modifier.size(VoterAvatarSize),
                    )
                    Spacer(Modifier.width(SpacePadding.medium))
                    Text(
                        text = voter.name,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = SpacePadding.medium),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Icon(
                        painter = painterResource(io.drasalio.android.core.R.drawable.ic_chevron_right),
                        contentDescription = null,
                    )
                }
            }
            // This divider closes the voter block, so an open answer has one divider under its
            // header and one under its voters.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacePadding.medium),
            )
        }
    }
}

/**
 * The preview renders a default VotesState, so what it shows depends on that state's default
 * values.
 */
@Preview
@Composable
private fun VotesScreen_Preview() {
    AppTheme(drasalioColors = VotesScreenVotesScreenPreviewClosure) {
        VotesScreen(
            state = VotesState(),
            onIntent = {},
        )
    }
}
