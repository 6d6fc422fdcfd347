/*
 * Renders poll results as a vertical list of answer rows, one for each entry in the poll's
 * answers, in list order. Each row is a bordered surface. Behind its text sits a highlight bar
 * whose width animates toward that answer's fraction. The row shows the label on the left and a
 * rounded percentage on the right. The percentage is treated as a fraction, since it feeds both a
 * width fraction and a times-100 display.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.newsfeed.presentation.post.PostPoll
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlin.math.roundToInt

@Composable
fun PostPollResults(
    postPoll: PostPoll,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        postPoll.answers.forEach { answer ->
            PollAnswerItem(
                answer.label,
                answer.percentage,
            )
        }
    }
}

@Composable
private fun PollAnswerItem(
    label: String,
    percentage: Float,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
        border = BorderStroke(1.5.dp, AnswerBorderColor),
    ) {
        Box(
            modifier = Modifier,
        ) {
            // matchParentSize sizes this layer to the outer Box after the Row has been measured,
            // so the highlight never decides the row's height and always spans it fully.
            Box(
                modifier = Modifier
                    .matchParentSize()
            ) {
                // On first composition the animation starts at the given percentage, so the bar
                // appears already filled. Only later changes to the percentage are animated.
                val animatedPercentage by animateFloatAsState(
                    targetValue = percentage,
                    label = "votePercentageAnimate",
                )
                // The bar's width is the animated fraction of the row, so 0.25 fills a quarter of
                // the width from the start edge.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(animatedPercentage)
                        .background(AnswerHighlightColor)
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = SpacePadding.medium, vertical = SpacePadding.midSmall),
                horizontalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all leftover width, which keeps the percentage pinned
                // to the end of the row.
                Text(
                    label,
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                )
                // This uses the raw percentage rather than the animated one, so the text changes
                // at once while the bar catches up. For example, 0.666 becomes 66.6 and rounds to
                // 67%.
                Text(
                    "${(percentage * 100f).roundToInt()}%",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 24.sp,
                )
            }
        }
    }
}

/**
 * This darker border outlines every answer row, and the lighter highlight below fills the bar.
 */
private val AnswerBorderColor = Color(0xFFB6D2EB)

private val AnswerHighlightColor = Color(0xFFDAE9F5)
