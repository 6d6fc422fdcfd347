/*
 * Renders the pre-moving overview screen as one vertically scrolling column with a property photo
 * header, a description, a profile section with an edit action, and an actions block. Each
 * data-driven section is wrapped in AnimatedContent keyed on whether its state is present, so it
 * animates between a placeholder and the real content. Taps are not handled here; they are
 * forwarded to the caller's callbacks.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.PlatformVerticalScrollContainer
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.presentation.components.ActionItem
import io.drasalio.shared.feature.premoving.presentation.components.PropertyPhoto
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.DescriptionPlaceholder
import io.drasalio.shared.feature.premoving.presentation.screen.welcome.PropertyPhotoPlaceholder

@Composable
fun PremovingOverviewContent(
    state: PremovingOverviewState,
    onEditProfileTapped: () -> Unit,
    onActionTapped: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is extended with fillMaxSize, and the content padding is applied only
    // horizontally.
    PlatformVerticalScrollContainer(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
        contentPadding = PaddingValues(horizontal = SpacePadding.medium)
    ) {
        // Header photo is shown only once all of its parts are known
        AnimatedContent(
            targetState = state.address != null && state.title != null && state.headerImageUrl != null
        ) { hasPhoto ->
            if (hasPhoto) {
                // The lambda reads the current state, not the animated flag, so an outgoing true
                // branch can still be drawing after these fields have turned null; the
                // empty-string fallbacks cover that moment.
                PropertyPhoto(
                    state.title ?: "",
                    state.headerImageUrl ?: "",
                    state.address ?: ""
                )
            } else {
                PropertyPhotoPlaceholder()
            }
        }

        AnimatedContent(targetState = state.description != null) { hasDescription ->
            if (hasDescription) {
                // Same fallback reasoning as the photo: during an exit animation the description
                // may already be null.
                Text(
                    text = state.description ?: "",
                    style = MaterialTheme.typography.bodyLarge
                )
            } else {
                DescriptionPlaceholder()
            }
        }

        // This section does not depend on state and is always shown.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SpacePadding.medium),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.small)
        ) {
            // uppercase() uses the invariant locale, so the casing does not change with device
            // language.
            Text(
                text = stringResource(MR.strings.title_my_profile).uppercase(),
                modifier = Modifier.padding(bottom = SpacePadding.small),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.headlineSmall
            )
            ActionItem(
                onEditProfileTapped,
                stringResource(MR.strings.title_edit_profile),
                painterResource(MR.images.user)
            )
        }

        // Only the emptiness of the actions list drives the transition, so changing its items
        // without emptying it does not animate; the content comes from
        // PremovingOverviewContentPremovingOverviewContentClosure1x4, called with the scope and
        // the boolean target.
        AnimatedContent(
            targetState = state.actions.isNotEmpty(),
            content = { PremovingOverviewContentPremovingOverviewContentClosure1x4(state, onActionTapped)(this, it) }
        )

        // This adds to the spacedBy gap, leaving midLarge plus small below the last block.
        Spacer(Modifier.height(SpacePadding.small))
    }
}
