/*
 * Shows the current space as a lazy list item. A placeholder appears while loading, and the
 * tappable space entry appears once loaded. AnimatedContent animates between the two whenever
 * state.isLoading changes. Tapping the entry sends ProfileIntent.OnMySpaceClick through the
 * captured onIntent callback.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage

import io.drasalio.android.core.R
import io.drasalio.shared.common.presentation.SpaceListItem
import io.drasalio.shared.common.presentation.SpaceListItemPlaceholder
import io.drasalio.shared.common.presentation.style.SpaceSize

internal class ProfileScreenProfileScreenClosure1x2x1x1x7(
    private val state: ProfileState,
    private val onIntent: (ProfileIntent) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) {
        // The branch is chosen from the lambda's isLoading parameter rather than state.isLoading.
        // This lets the outgoing and incoming content each render their own branch during the
        // transition.
        AnimatedContent(
            targetState = state.isLoading,
            label = "MySpaceLoadingAnimation"
        ) { isLoading: Boolean ->
            if (!isLoading) {
                // Title and subtitle come from the current space and its portfolio name. When
                // currentSpaceImageUrl is null, the image model falls back to the
                // placeholder_company drawable, which is cropped into a medium-shaped icon area.
                SpaceListItem(
                    onItemTapped = { onIntent(ProfileIntent.OnMySpaceClick) },
                    title = state.currentSpaceName,
                    subtitle = state.currentSpacePortfolioName,
                    leadingContent = {
                        AsyncImage(
                            model = state.currentSpaceImageUrl
                                ?: R.drawable.placeholder_company,
                            contentDescription = null,
                            modifier = Modifier
                                .size(SpaceSize.mediumIconAreaSize)
                                .clip(MaterialTheme.shapes.medium),
                            contentScale = ContentScale.Crop
                        )
                    }
                )
            } else {
                // Reads no space data, so nothing from an incomplete state is shown while loading.
                SpaceListItemPlaceholder()
            }
        }
    }
}
