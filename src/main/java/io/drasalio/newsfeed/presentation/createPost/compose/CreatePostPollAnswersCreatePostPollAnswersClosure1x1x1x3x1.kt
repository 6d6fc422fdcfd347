/*
 * Returns AnimatedVisibility content for a poll answer's delete button, which reports its row
 * index to onDeleteAnswerClick when clicked and only while enabled. The click lambda is remembered
 * per callback and index, so recomposition reuses it until either changes.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R

// Delete button shown inside the answer row's AnimatedVisibility
internal fun CreatePostPollAnswersCreatePostPollAnswersClosure1x1x1x3x1(
    onDeleteAnswerClick: (Int) -> Unit,
    index: Int,
    enabled: Boolean,
): @Composable AnimatedVisibilityScope.() -> Unit = { IconButton(
    onClick = remember(onDeleteAnswerClick, index) { { onDeleteAnswerClick(index) } }, enabled = enabled
) {
    // The close icon is tinted with the theme's secondary color and given a localized description
    // for accessibility services.
    Icon(
        contentDescription = stringResource(R.string.remove_answer),
        painter = painterResource(R.drawable.ic_close),
        tint = MaterialTheme.colors.secondary
    )
} }
