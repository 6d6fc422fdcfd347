/*
 * Maps a PostType to its display name by looking up its nameRes string resource in the current
 * composition.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.utils.nameRes

internal val CreatePostPostTypeLabel: @Composable (PostType) -> String = { postType ->
    stringResource(postType.nameRes)
}
