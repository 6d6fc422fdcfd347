/*
 * Renders the body of the space details screen as a padded column built from one SpaceDetailsState
 * snapshot. It shows a header image, the name, the address, an About section and an optional
 * important-contacts entry. Each block that depends on loading is wrapped in AnimatedContent keyed
 * on state.loading, so turning loading off animates from placeholders to the real content. User
 * actions leave only through onIntent.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import coil3.compose.AsyncImage

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.SpaceListItem
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.myspace.presentation.screen.myspace.components.SpaceImageHeaderHeight

/**
 * Holds one state snapshot and the intent callback, so a new instance is needed to show a newer
 * state.
 */
internal class SpaceDetailsScrollContent(
    private val state: SpaceDetailsState,
    private val onIntent: (SpaceDetailsIntent) -> Unit
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(modifier = Modifier.padding(horizontal = SpacePadding.medium)) {
            // While loading, spacePlaceholder covers the image with a small-rounded placeholder; a
            // null space gives a null model and a null description.
            AsyncImage(
                model = state.space?.header,
                contentDescription = state.space?.name,
                modifier = Modifier
                    .height(SpaceImageHeaderHeight)
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.large)
                    .spacePlaceholder(
                        state.loading,
                        RoundedCornerShape(size = SpacePadding.small)
                    ),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(height = SpacePadding.midLarge))
            // Keyed on the loading flag, so this only animates when loading flips; the helper
            // object receives this AnimatedContentScope and the current flag.
            AnimatedContent(
                targetState = state.loading,
                content = { SpaceNameAnimatedContent(state = state)(this, it) }
            )
            // The address block gets onIntent as well as state, so user actions from that block
            // reach the same callback.
            AnimatedContent(
                targetState = state.loading,
                content = { SpaceAddressAnimatedContent(
                    state = state,
                    onIntent = onIntent
                )(this, it) }
            )
            Spacer(modifier = Modifier.height(height = SpacerAboveAboutHeight))
            SpaceHeader(title = stringResource(MR.strings.label_about))
            Spacer(modifier = Modifier.height(height = SpacePadding.small))
            AnimatedContent(
                targetState = state.loading
            ) {
                // Here it is the target loading value, not state.loading, so the outgoing and
                // incoming content can each render their own branch during the transition.
                if (!it) {
                    // A missing space or description shows as empty text rather than being hidden.
                    Text(
                        text = state.space?.description ?: "",
                        style = MaterialTheme.typography.bodyLarge
                    )
                } else {
                    DescriptionPlaceholder()
                }
            }
            // The whole Good to know section, including its spacing, is left out unless the state
            // enables it.
            if (state.showImportantContacts) {
                Spacer(modifier = Modifier.height(height = SpacePadding.midLarge))
                SpaceHeader(title = stringResource(MR.strings.label_good_to_know))
                Spacer(modifier = Modifier.height(height = SpacePadding.medium))
                // Overrides the ripple color for this subtree only, so the list item's press
                // feedback uses the theme primary color.
                CompositionLocalProvider(
                    LocalRippleConfiguration provides RippleConfiguration(color = MaterialTheme.colorScheme.primary)
                ) {
                    // A tap sends OnImportantContactsClicked through onIntent and does not
                    // navigate from here.
                    SpaceListItem(
                        onItemTapped = {
                            onIntent.invoke(SpaceDetailsIntent.OnImportantContactsClicked)
                        },
                        title = stringResource(MR.strings.label_important_contacts),
                        leadingContent = {
                            Icon(
                                modifier = Modifier.size(size = SpacePadding.medium),
                                imageVector = Icons.Default.ArrowForward,
                                contentDescription = null
                            )
                        }
                    )
                }
            }
            // Bottom spacing is always added after the last section, whether or not the contacts
            // entry is shown.
            Spacer(modifier = Modifier.height(height = SpacePadding.medium))
        }
    }
}
