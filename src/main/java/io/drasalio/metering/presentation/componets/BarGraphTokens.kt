/*
 * Fixed Dp sizes for the bar graph: bar width, bar height, and an empty-bar height borrowed from
 * the shared small spacing.
 */
package io.drasalio.metering.presentation.componets

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Layout tokens for [BarGraph].
 */
internal object BarGraphTokens {
    val barWidth: Dp = 28.dp
    val barHeight: Dp = 240.dp
    val emptyBarHeight: Dp = SpacePadding.small
}
