/*
 * Lays out the profile body as one item of a lazy list: a centred, full-width column whose
 * sections are drawn by helper functions. Each helper gets the state and, where it needs it, the
 * intent callback. The lazy item scope is captured once and passed to every helper, and fixed
 * spacers set the gaps between parts. Placeholder composables of set sizes stand in for the
 * avatar, the name and short texts, and all of them are drawn through one box that always shows
 * the placeholder.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.placeholder

/**
 * The profile below the avatar, in the order of the screen's items: name, description, units,
 * the edit button, then the space section (its header, the current space, bookings, payments).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun LazyItemScope.ProfileScreenContent(
    state: ProfileState,
    onIntent: (ProfileIntent) -> Unit,
) {
    // Inside Column the implicit `this` becomes the ColumnScope, so the LazyItemScope is kept here
    // under its own name for the helpers below.
    val scope = this
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(10.dp))
        ProfileScreenProfileScreenClosure1x2x1x1x2(state)(scope)
        ProfileScreenProfileScreenClosure1x2x1x1x3(state)(scope)
        // The units row is left out entirely when unitsVisible is false; otherwise FlowRow wraps
        // the units onto new lines as the width runs out, with a small gap between them.
        if (state.unitsVisible) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(SpacePadding.Small)) {
                // Walks the indices rather than the items, so each helper call gets the whole list
                // plus one index; an empty list leaves the FlowRow with no children.
                state.units.indices.forEach { ProfileScreenProfileScreenInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x2x1x4(state.units, state)(scope, it) }
            }
        }
        ProfileScreenProfileScreenClosure1x2x1x1x5(state, onIntent)(scope)
        Spacer(Modifier.height(64.dp))
        ProfileScreenProfileScreenClosure1x2x1x1x6(onIntent, state)(scope, 0)
        ProfileScreenProfileScreenClosure1x2x1x1x7(state, onIntent)(scope)
        ProfileScreenProfileScreenClosure1x2x1x1x8(state, onIntent)(scope)
        ProfileScreenProfileScreenClosure1x2x1x1x9(state, onIntent)(scope)
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Circular, and sized with ProfilePhotoSize, the same constant used for the photo.
 */
@Composable
internal fun ProfileAvatarPlaceholder() = PlaceholderBox(Modifier.size(ProfilePhotoSize), circle = true)

/**
 * A fixed 180 by 32 dp block for the name line.
 */
@Composable
internal fun ProfileNamePlaceholder() = PlaceholderBox(Modifier.size(width = 180.dp, height = 32.dp))

/**
 * A fixed 120 by 16 dp block for one short line of text.
 */
@Composable
internal fun ShortTextPlaceholder() = PlaceholderBox(Modifier.size(width = 120.dp, height = 16.dp))

/**
 * Every placeholder goes through this box with visible fixed to true, so it always shows the
 * surfaceVariant fill; the caller's modifier gives the size, and circle picks CircleShape over the
 * theme's small shape.
 */
@Composable
private fun PlaceholderBox(modifier: Modifier, circle: Boolean = false) = Box(
    modifier.placeholder(
        visible = true,
        color = MaterialTheme.colorScheme.surfaceVariant,
        shape = if (circle) CircleShape else MaterialTheme.shapes.small,
    )
)

/** A button label in the primary colour. */
@Composable
internal fun PrimaryText(text: String) = Text(
    text = text,
    style = MaterialTheme.typography.labelLarge,
    color = MaterialTheme.colorScheme.primary,
)
