/*
 * Renders the poll part of a post as a hint line, one tappable row per answer and an optional
 * free-text answer field. PostPollOptions keeps no state of its own: it reads everything from the
 * PostPoll it is given and passes row taps and text edits back through onAnswerClick and
 * onTextChange, so a selection only shows once the caller supplies an updated PostPoll. Each row
 * is drawn by PollAnswerItem, which animates its border colour and a background bar whose width
 * follows the answer's share once results are visible. The two previews show one row before and
 * after voting.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.post.PollAnswer
import io.drasalio.newsfeed.presentation.post.PostPoll
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlin.math.roundToInt

@Composable
fun PostPollOptions(
    postPoll: PostPoll,
    showError: Boolean,
    onAnswerClick: (PollAnswer) -> Unit,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // animateContentSize smooths the height change when the hint line below appears or
        // disappears.
        Column(
            modifier = Modifier.animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
            horizontalAlignment = Alignment.Start
        ) {
            // The hint is shown only while the poll is still open and not yet answered by this
            // user.
            if (!postPoll.isAnswered && !postPoll.isEnded) {
                // The empty-selection error text is used only for multi-answer polls; for a
                // single-answer poll showError still turns the label red but keeps the one-answer
                // wording.
                Text(
                    text = if (showError && postPoll.isMultiAnswer) {
                        stringResource(R.string.poll_multiple_answers_empty_error)
                    } else {
                        if (postPoll.isMultiAnswer) {
                            stringResource(R.string.poll_multiple_answers_label)
                        } else {
                            stringResource(R.string.poll_one_answer_label)
                        }
                    },
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (showError) {
                        MaterialTheme.colorScheme.error
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    }
                )
            }

            Spacer(modifier = Modifier.height(SpacePadding.small))
            // Rows accept taps only when the poll is unanswered and canVote is true. Percentages
            // are tied to isAnswered, so an ended poll the user never answered shows no results.
            postPoll.answers.forEach { item ->
                PollAnswerItem(
                    label = item.label,
                    percentage = item.percentage,
                    selected = item.isSelected,
                    isVoteInfoVisible = postPoll.isAnswered,
                    onClick = { onAnswerClick(item) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !postPoll.isAnswered && postPoll.canVote,
                )
            }

            // The free-text field uses the same enable rule as the answer rows, so it locks
            // together with them once the user has voted.
            AnimatedVisibility(visible = postPoll.hasOpenAnswer) {
                PostPollOpenAnswer(
                    text = postPoll.openAnswer,
                    enabled = postPoll.canVote && !postPoll.isAnswered,
                    onTextChange = onTextChange
                )
            }
        }
    }
}

@Composable
fun PollAnswerItem(
    label: String,
    percentage: Float,
    selected: Boolean,
    isVoteInfoVisible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // There are three cases: enabled and selected gives a primary border, enabled and unselected
    // gives none, and any disabled row gets AnswerBorderSelectedColor. After voting, the chosen
    // and unchosen rows therefore share one border.
    val borderColor by animateColorAsState(
        targetValue = if (enabled && selected) {
            MaterialTheme.colorScheme.primary
        } else if (enabled && !selected) {
            Color.Transparent
        } else {
            AnswerBorderSelectedColor
        },
        label = "BorderColorAnimate"
    )

    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(
            width = 1.5.dp,
            color = borderColor
        ),
        color = if (enabled && selected) {
            MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
        } else if (enabled && !selected) {
            MaterialTheme.colorScheme.surface
        } else {
            MaterialTheme.colorScheme.background
        },
        contentColor = MaterialTheme.colorScheme.onBackground
    ) {
        Box {
            // Background bar showing the vote share, sized to the answer row
            Box(modifier = Modifier.matchParentSize()) {
                // The bar grows from 0 when results become visible. percentage is used as a
                // fraction of the row width, so 0.3f fills 30 percent of it.
                val votePercentageAnimate by animateFloatAsState(
                    targetValue = if (isVoteInfoVisible) {
                        percentage
                    } else {
                        0f
                    },
                    label = "votePercentageAnimate"
                )
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(votePercentageAnimate)
                        .background(AnswerHighlightColor)
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = SpacePadding.medium, vertical = SpacePadding.midSmall),
                horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio button appears only on enabled rows. Its onClick is null, so the
                // Surface handles taps anywhere on the row.
                if (enabled) {
                    RadioButton(
                        selected = selected,
                        onClick = null,
                        colors = RadioButtonColors
                    )
                }

                // A weight of 1 makes the label take the free space, pushing the percentage to the
                // row's end.
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                )

                if (isVoteInfoVisible) {
                    // The fraction is scaled and rounded, so 0.333f becomes 33.3, rounds to 33 and
                    // shows as "33%".
                    Text(
                        text = "${(percentage * 100f).roundToInt()}%",
                        color = AnswerBorderSelectedColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 24.sp,
                    )
                }
            }
        }
    }
}

/**
 * Used both for disabled borders and for the percentage text.
 */
private val AnswerBorderSelectedColor = Color(0xFF488FCC)
private val AnswerBorderColor = Color(0xFFB6D2EB)
/**
 * Fills the vote-share bar behind each answer.
 */
private val AnswerHighlightColor = Color(0x55B6D2EB)

/**
 * The getter is composable, so the colours come from whatever MaterialTheme is active where a row
 * is drawn, and they are rebuilt on each read.
 */
private val RadioButtonColors: RadioButtonColors
    @Composable
    get() = RadioButtonDefaults.colors(
        selectedColor = MaterialTheme.colorScheme.primary,
        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
    )


/**
 * Shows a row before voting: the 0.3f share produces neither a bar nor a percentage because
 * isVoteInfoVisible is false.
 */
@Preview
@Composable
private fun PollAnswerItemUnselected_Preview() {
    AppTheme {
        PollAnswerItem(
            label = "Label",
            percentage = 0.3f,
            selected = false,
            isVoteInfoVisible = false,
            onClick = {},
            modifier = Modifier
                .padding(horizontal = 16.dp),
            enabled = true
        )
    }
}

/**
 * Shows a row after voting: the bar animates to 70 percent of the width and the label reads "70%".
 */
@Preview
@Composable
private fun PollAnswerItemSelected_Preview() {
    AppTheme {
        PollAnswerItem(
            label = "Label",
            percentage = 0.7f,
            selected = true,
            isVoteInfoVisible = true,
            onClick = {},
            modifier = Modifier
                .padding(horizontal = 16.dp),
            enabled = true
        )
    }
}
