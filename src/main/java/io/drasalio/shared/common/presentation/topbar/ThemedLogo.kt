/*
 * Shows a logo loaded by Coil's AsyncImage, using darkUrl when the system is in dark theme and
 * lightUrl otherwise, at a fixed small icon size.
 */
package io.drasalio.shared.common.presentation.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil3.compose.AsyncImage

import io.drasalio.shared.common.presentation.style.SpaceSize

@Composable
fun ThemedLogo(
    lightUrl: String,
    darkUrl: String,
    modifier: Modifier = Modifier
) {
    val isDark = isSystemInDarkTheme()
    val url = if (isDark) darkUrl else lightUrl

    // A null contentDescription makes accessibility services treat the logo as decorative; Fit
    // keeps its aspect ratio inside the square.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier
            .size(SpaceSize.smallIconAreaSize),
        contentScale = ContentScale.Fit
    )
}
