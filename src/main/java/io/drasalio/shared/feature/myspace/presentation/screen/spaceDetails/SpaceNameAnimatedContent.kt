/*
 * Shows the space name in upper case in the display-medium style, or NamePlaceholder when the
 * caller's flag is true.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SpaceNameAnimatedContent(
    private val state: SpaceDetailsState,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        showPlaceholder: Boolean,
    ) {
        when (showPlaceholder) {
            false -> Text(
                text = state.space?.name?.uppercase() ?: "",
                style = MaterialTheme.typography.displayMedium,
            )

            true -> NamePlaceholder()
        }
    }
}
