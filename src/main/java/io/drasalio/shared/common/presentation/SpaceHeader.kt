/*
 * Draws a section header label in uppercase, in the theme's small headline style with 1sp letter
 * spacing and the secondary text color from the current space resources.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import io.drasalio.shared.common.presentation.style.LocalSpaceResources

@Composable
fun SpaceHeader(
    text: String = "",
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    val spaceResources = LocalSpaceResources.current
    // A non-null title, even an empty one, replaces text, so title "" with text "Crew" shows
    // nothing.
    Text(
        text = (title ?: text).uppercase(),
        modifier = modifier,
        color = spaceResources.secondaryText,
        style = MaterialTheme.typography.headlineSmall.copy(
            letterSpacing = 1.sp
        )
    )
}
