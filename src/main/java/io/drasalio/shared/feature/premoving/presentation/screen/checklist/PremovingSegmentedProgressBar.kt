/*
 * Draws a checklist header made of one text line and a segmented bar below it. The text line pairs
 * a step counter with the current action's label. The bar's fill animates toward the given
 * progress. The caller supplies the step, total and progress, and this composable only animates
 * and lays them out.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.SegmentedProgressIndicator
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction

@Composable
fun PremovingSegmentedProgressBar(
    currentAction: PremovingAction,
    currentStep: Int,
    totalSteps: Int,
    progress: Float,
    modifier: Modifier = Modifier,
) {
    // Each new progress value starts a one-second linear tween from the value now shown, so the
    // bar glides rather than jumps to the target.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 1000,
            easing = LinearEasing
        )
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midSmall),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = buildAnnotatedString {
                val bodyLargeStyle = MaterialTheme.typography.bodyLarge
                // The counter takes the bodyLarge style in semibold, while the label appended
                // after it keeps the plain weight, so both share a size and differ only in weight.
                withStyle(bodyLargeStyle.copy(fontWeight = FontWeight.SemiBold).toSpanStyle()) {
                    append(
                        stringResource(
                            resource = MR.strings.label_checklist_step,
                            currentStep,
                            totalSteps
                        )
                    )
                }

                withStyle(bodyLargeStyle.toSpanStyle()) {
                    // The leading space keeps the label apart from the counter, because both spans
                    // join into one string.
                    append(" ${currentAction.label}")
                }
            }
        )
        // totalSteps sets how many segments are drawn, and the animated value, not the raw
        // progress, drives the fill.
        SegmentedProgressIndicator(
            progress = animatedProgress,
            segments = totalSteps,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
