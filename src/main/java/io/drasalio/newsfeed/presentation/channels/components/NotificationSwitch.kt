/*
 * Renders a notification toggle as a fixed-ratio button. While loading it shows a disabled button
 * with a spinner. Otherwise it shows a filled button when notifications are allowed, or an
 * outlined one when they are not, each with the same bell icon and the same onClick. Two nested
 * Crossfades animate the changes: the outer one fades between loading and loaded, and the inner
 * one fades between the two loaded styles. As a result, isLoading always takes precedence over
 * isAllowed. Sizes come from NotificationSwitchTokens.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.style.AppTheme

/**
 * Holds no state of its own, so the caller owns both flags and must update them itself after
 * onClick fires.
 */
@Composable
fun NotificationSwitch(
    isAllowed: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The lambda parameter shadows the isLoading argument, so each branch reads the state
    // Crossfade is currently rendering; during a fade both old and new content are composed.
    Crossfade(
        modifier = modifier,
        targetState = isLoading,
        label = "loadingCrossfade"
    ) { isLoading ->
        if (isLoading) {
            // Disabled placeholder button with a progress indicator while loading
            SpaceButton(
                onClick = remember { {} },
                modifier = Modifier
                    .aspectRatio(NotificationSwitchTokens.ratio),
                enabled = false,
                content = {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Sized to iconSize (16 dp) so the spinner fills the same space as the
                        // bell icon in the loaded states, keeping the swap visually steady.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(NotificationSwitchTokens.iconSize),
                            strokeWidth = 1.5.dp
                        )
                    }
                }
            )
        } else {
            // Composed only when not loading, so a change to isAllowed during loading is not
            // animated until loading ends.
            Crossfade(
                targetState = isAllowed,
                label = "isAllowedCrossfade"
            ) { isAllowed ->
                if (isAllowed) {
                    // Allowed state uses the filled button style.
                    SpaceButton(
                        onClick = onClick,
                        modifier = Modifier.aspectRatio(NotificationSwitchTokens.ratio),
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Notifications,
                                contentDescription = null,
                                modifier = Modifier.size(NotificationSwitchTokens.iconSize)
                            )
                        }
                    )
                } else {
                    // Not-allowed state uses the outlined style but calls the same onClick, so the
                    // caller decides whether a tap enables or disables notifications.
                    SpaceOutlinedButton(
                        onClick = onClick,
                        modifier = Modifier.aspectRatio(NotificationSwitchTokens.ratio),
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Notifications,
                                contentDescription = null,
                                modifier = Modifier.size(NotificationSwitchTokens.iconSize)
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the three visual states side by side in one row under AppTheme.
 */
@Composable
fun NotificationSwitchPreview() {
    // AppTheme passes a dark-theme flag, and this maps it to the matching DrasalioColors.
    AppTheme(
        drasalioColors = { darkTheme -> getDrasalioColors(dark = darkTheme) }
    ) {
        Row {
            NotificationSwitch(isAllowed = true, isLoading = false, onClick = {})
            NotificationSwitch(isAllowed = false, isLoading = false, onClick = {})
            // isAllowed has no visible effect here because isLoading is true.
            NotificationSwitch(isAllowed = false, isLoading = true, onClick = {})
        }
    }
}
