/*
 * Lays out the profile screen as one vertically scrolling, horizontally centred list: header,
 * info, payment links, optional unit rows, space actions, a pinned space header with settings,
 * then support and logout, separated by fixed-height spacers. Every section reads the same
 * ProfileState, and the sections handed onIntent report user actions through it. The order of the
 * item calls is the on-screen order.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.shared.common.presentation.style.SpacePadding

@Suppress(
    "LongMethod",
)
/**
 * Takes state and the callback at construction, so invoke always renders that one state; a changed
 * state needs a new instance.
 */
private class ProfileScreenBoxContent(
    private val state: ProfileState,
    private val onIntent: (ProfileIntent) -> Unit,
) {
    @Suppress("LongMethod")
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") boxScope: BoxScope,
    ) {
        // contentPadding insets every item by SpacePadding.Medium on both sides; vertical gaps
        // come from spacer items instead.
        LazyColumn(
            horizontalAlignment = Alignment.CenterHorizontally,
            contentPadding = PaddingValues(
                start = SpacePadding.Medium,
                end = SpacePadding.Medium,
            ),
            modifier = Modifier.fillMaxSize(),
            content = {
                item {
                    Spacer(Modifier.height(24.dp))
                }
                item {
                    ProfileHeaderSection(state = state)
                }
                item {
                    Spacer(Modifier.height(16.dp))
                }
                item {
                    ProfileInfoSection(state = state)
                }
                item {
                    Spacer(Modifier.height(34.dp))
                }
                item {
                    PaymentsLinksSection(state = state)
                }
                if (state.unitsVisible) {
                    item {
                        Spacer(Modifier.height(34.dp))
                    }
                    // Adds one row per entry; with no key passed, rows are keyed by position. Each
                    // row also receives the whole state.
                    items(state.units) { unit ->
                        UnitItem(
                            unit = unit,
                            state = state,
                        )
                    }
                }
                item {
                    Spacer(Modifier.height(34.dp))
                }
                item {
                    SpaceActionsSection(state = state, onIntent = onIntent)
                }
                item {
                    Spacer(Modifier.height(46.dp))
                }
                stickyHeader {
                    SpaceHeaderSection(onIntent = onIntent, state = state)
                }
                item {
                    Spacer(Modifier.height(16.dp))
                }
                item {
                    SpaceSettingsSection(state = state, onIntent = onIntent)
                }
                item {
                    Spacer(Modifier.height(28.dp))
                }
                stickyHeader {
                    Spacer(Modifier.height(16.dp))
                }
                item {
                    SupportSection(state = state, onIntent = onIntent)
                }
                item {
                    Spacer(Modifier.height(28.dp))
                }
                item {
                    LogoutSection(state = state, onIntent = onIntent)
                }
                item {
                    Spacer(Modifier.height(45.dp))
                }
            },
        )
    }
}
