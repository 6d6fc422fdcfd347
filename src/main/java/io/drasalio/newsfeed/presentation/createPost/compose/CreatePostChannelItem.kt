/*
 * Renders the channel picker row of the create-post list: a dropdown fed by the state's channel
 * list and current selection, followed by fixed vertical spacing. Picking an option changes
 * nothing locally. It sends an OnChannelSelected intent through onIntent, and the new choice
 * appears only once the item is drawn again with updated state.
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
import io.drasalio.core.extensions.getTranslation
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.forms.SpaceDropdown
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * State is captured at construction, so the dropdown shows only the snapshot this instance was
 * built with.
 */
internal class CreatePostChannelItem(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        SpaceDropdown(
            options = state.channels,
            selectedOption = state.selectedChannel,
            title = stringResource(R.string.label_targeted_channel),
            label = stringResource(R.string.label_select_channel),
            optionTitle = { it.title.getTranslation() },
            optionSelected = { onIntent(CreatePostIntent.OnChannelSelected(it)) },
            modifier = Modifier.padding(horizontal = SpacePadding.medium),
            enabled = !state.loading && !state.isInEditMode,
            error = state.channelError,
        )
        Spacer(Modifier.height(SpacePadding.midLarge))
    }
}
