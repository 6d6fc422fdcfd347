/*
 * Draws a full-screen dimmed layer with a loading spinner inside a small round card at its centre.
 * Sizes and the scrim alpha come from the private token object at the end of the file.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
public fun LoadingOverlay(modifier: Modifier = Modifier) {
    // The scrim is the theme's scrim colour copied at alpha 0.32, so content beneath stays faintly
    // visible. The clickable is attached disabled with an empty handler.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = LoadingOverlayTokens.ScrimAlpha))
            .clickable(enabled = false) {},
        contentAlignment = Alignment.TopStart,
    ) {
        // The card ignores the outer TopStart alignment because align(Alignment.Center) overrides
        // it for this child. Its background container colour sets it apart from the scrim.
        Card(
            modifier = Modifier
                .align(Alignment.Center)
                .size(LoadingOverlayTokens.CircleSize),
            shape = CircleShape,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp,
            ),
        ) {
            // Centring the 48.dp indicator in the 64.dp card leaves an 8.dp margin on each side:
            // (64 − 48) / 2.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(LoadingOverlayTokens.ProgressSize),
                )
            }
        }
    }
}

/**
 * Changing CircleSize or ProgressSize changes that margin.
 */
private object LoadingOverlayTokens {
    val CircleSize = 64.dp
    val ProgressSize = 48.dp
    const val ScrimAlpha = 0.32f
}
