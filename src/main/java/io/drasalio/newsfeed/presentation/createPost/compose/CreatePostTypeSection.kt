/*
 * Renders the post-type chooser as one lazy item: a gap, a dropdown of the available post types
 * and another gap. Choosing a type sends OnPostTypeSelected through onIntent, and the option shown
 * as selected is state.selectedPostType.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.forms.SpaceDropdown
import io.drasalio.shared.common.presentation.style.SpacePadding

class CreatePostTypeSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope): Unit = with(scope) {
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        // Locked while loading or while isInEditMode is set, so the type stays fixed in those
        // cases; each option's title is resolved through CreatePostPostTypeLabel.
        SpaceDropdown(
            options = state.postTypes,
            selectedOption = state.selectedPostType,
            title = stringResource(R.string.label_type_of_post),
            label = stringResource(R.string.label_select_post_type),
            optionTitle = { CreatePostPostTypeLabel(it) },
            optionSelected = { onIntent(CreatePostIntent.OnPostTypeSelected(it)) },
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            enabled = !state.loading && !state.isInEditMode,
        )
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
    }
}
