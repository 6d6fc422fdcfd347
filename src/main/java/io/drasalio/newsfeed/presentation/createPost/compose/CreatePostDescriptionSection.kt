/*
 * Renders the post description as a single-line text field with a header, hint and length limit
 * taken from CreatePostState. Each edit goes back up as CreatePostIntent.OnDescriptionChanged, and
 * fixed vertical spacing follows the field.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithHeader
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * State is held as a constructor value, so new text, errors or loading flags appear only when the
 * section is built again with a newer CreatePostState.
 */
internal class CreatePostDescriptionSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // The field is disabled while state.loading is true, so no description intents are sent
        // during that time.
        SpaceTextFieldWithHeader(
            header = stringResource(R.string.label_description),
            hint = stringResource(R.string.text_hint_description),
            text = state.postDescription,
            maxLength = state.maxDescriptionLength,
            onTextChanged = { onIntent(CreatePostIntent.OnDescriptionChanged(it)) },
            modifier = Modifier.padding(horizontal = SpacePadding.Medium),
            singleLine = true,
            enabled = !state.loading,
            error = state.descriptionError,
            imeActionNext = false
        )
        Spacer(modifier = Modifier.height(SpacePadding.MidLarge))
    }
}
