/*
 * Shows the location error message in the theme's error colour.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * As an AnimatedVisibilityScope extension, it can only be called inside AnimatedVisibility
 * content; a null error shows as empty text.
 */
@Composable
internal fun AnimatedVisibilityScope.CreatePostLocationErrorText(
    error: String?
) {
    Text(text = error ?: "", style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.error)
}
