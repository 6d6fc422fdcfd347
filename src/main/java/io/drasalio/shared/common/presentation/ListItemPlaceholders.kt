/*
 * Provides fixed-size boxes for the headline, supporting text and leading icon of a list item, all
 * drawn through the shared spacePlaceholder modifier.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.style.SpaceSize

// The loading blocks that stand in the slots of a list item while its data loads.

@Composable
fun PlaceholderHeadline() = Box(Modifier.fillMaxWidth(0.6f).height(16.dp).spacePlaceholder())

/**
 * Wider but shorter than the headline: 80% of the width and 12dp high, against 60% and 16dp.
 */
@Composable
fun PlaceholderSupportingContent() = Box(Modifier.fillMaxWidth(0.8f).height(12.dp).spacePlaceholder())

/**
 * A square of the medium icon area size, given a circular placeholder shape.
 */
@Composable
fun PlaceholderLeadingIcon() = Box(Modifier.size(SpaceSize.mediumIconAreaSize).spacePlaceholder(shape = CircleShape))
