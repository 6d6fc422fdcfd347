/*
 * Renders the pre-moving welcome screen from a PremovingWelcomeState. A scrollable area shows the
 * property photo and the description, each swapping from a placeholder to real content with an
 * animation once its fields become non-null. Below it sits a fixed section with a divider and a
 * start button that calls onStartClick.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.PlatformVerticalScrollContainer
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.presentation.components.PropertyPhoto
import io.drasalio.shared.generated.resources.Res
import io.drasalio.shared.generated.resources.button_start
import org.jetbrains.compose.resources.stringResource

@Composable
fun PremovingWelcomeContent(
    state: PremovingWelcomeState,
    onStartClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 1f gives the scroll area all the height left over by the bottom section, so the
        // button stays pinned at the bottom while the content above it scrolls.
        PlatformVerticalScrollContainer(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
            contentPadding = PaddingValues(horizontal = SpacePadding.medium)
        ) {
            // The target is true only when address, title and headerImageUrl are all non-null, so
            // the placeholder stays until every photo field has arrived and a half-filled photo
            // never shows.
            AnimatedContent(
                state.address != null && state.title != null && state.headerImageUrl != null
            ) {
                if (it) {
                    // The ?: "" fallbacks satisfy the non-null String parameters; this branch is
                    // chosen only when the animated target was true.
                    PropertyPhoto(
                        state.title ?: "",
                        state.headerImageUrl ?: "",
                        state.address ?: ""
                    )
                } else {
                    PropertyPhotoPlaceholder()
                }
            }
            // Animates independently of the photo, so the description may appear before or after
            // it.
            AnimatedContent(
                state.description != null
            ) {
                if (it) {
                    Text(
                        text = state.description ?: "",
                        style = MaterialTheme.typography.bodyLarge
                    )
                } else {
                    DescriptionPlaceholder()
                }
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.medium)
        ) {
            HorizontalDivider()

            // The horizontal medium inset is applied first, then the bottom inset, so the
            // full-width button keeps side margins and a gap from the screen edge.
            SpaceButton(
                onClick = onStartClick,
                modifier = Modifier.fillMaxWidth().padding(horizontal = SpacePadding.medium)
                    .padding(bottom = SpacePadding.midLarge)
            ) {
                Text(text = stringResource(resource = Res.string.button_start))
            }
        }
    }
}
