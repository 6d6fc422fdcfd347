/*
 * Renders the post title as a single-line text field with a header, hint and length limit taken
 * from CreatePostState. Each edit is sent as CreatePostIntent.OnTitleChanged, and fixed spacing is
 * added below.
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

internal class CreatePostTitleSection(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        // The description section sets imeActionNext to false, but this call leaves it unset, so
        // the shared field's default applies. The field is disabled while state.loading is true
        // and receives state.titleError.
        SpaceTextFieldWithHeader(
            header = stringResource(R.string.label_title),
            hint = stringResource(R.string.text_hint_title),
            text = state.postTitle,
            maxLength = state.maxTitleLength,
            onTextChanged = { onIntent(CreatePostIntent.OnTitleChanged(it)) },
            modifier = Modifier.padding(horizontal = SpacePadding.Medium),
            singleLine = true,
            enabled = !state.loading,
            error = state.titleError
        )
        // The spacer is always composed, so the gap below the title stays in place even while the
        // field is disabled.
        Spacer(modifier = Modifier.height(SpacePadding.MidLarge))
    }
}
