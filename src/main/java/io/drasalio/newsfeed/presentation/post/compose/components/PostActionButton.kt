/*
 * Draws a full-width button whose enabled flag, label resource and container colour all come from
 * an ActionButton. The colour falls back to the theme's primary colour when the ActionButton has
 * none. A 14 dp spinner animates in before the label while loading, and clicks go straight to
 * onClick.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.newsfeed.presentation.post.ActionButton

@Composable
fun PostActionButton(
    actionButton: ActionButton,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false
) {
    // Enablement comes only from isEnabled; loading changes what is shown, not whether clicks
    // fire.
    SpaceButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        enabled = actionButton.isEnabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = actionButton.color ?: MaterialTheme.colorScheme.primary
        )
    ) {
        // Either source turns the spinner on, e.g. isLoading false with loading true still shows
        // it.
        AnimatedVisibility(
            visible = actionButton.isLoading || loading,
        ) {
            CircularProgressIndicator(
                Modifier.size(14.dp)
            )
        }
        Text(
            text = stringResource(actionButton.labelResId),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
