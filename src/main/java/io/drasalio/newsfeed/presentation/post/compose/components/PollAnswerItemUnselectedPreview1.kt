package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

/**
 * Callable as PollAnswerItemUnselectedPreview1(isDarkTheme); it just forwards the flag to
 * getDrasalioColors.
 */
internal object PollAnswerItemUnselectedPreview1 {
    @Composable
    operator fun invoke(isDarkTheme: Boolean): DrasalioColors = getDrasalioColors(isDarkTheme)
}
