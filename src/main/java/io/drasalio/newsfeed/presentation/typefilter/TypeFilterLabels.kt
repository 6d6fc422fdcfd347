package io.drasalio.newsfeed.presentation.typefilter

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.domain.model.PostType
import kotlinx.collections.immutable.persistentListOf

/** The type filter's reset button: every type again. */
@Composable
internal fun TypeFilterButtonLabel() = Text(stringResource(R.string.button_clear_all))

/** The type filter's confirm button. */
@Composable
internal fun TypeFilterApplyLabel() = Text(stringResource(R.string.button_apply_filter))

/** The check mark of the selected type's row; an unselected row shows nothing. */
@Composable
internal fun TypeRowIcon(isSelected: Boolean) {
    if (isSelected) Icon(Icons.Rounded.Done, null)
}

/** The filter with every type and none chosen, for the preview. */
@Composable
internal fun TypeFilterPreviewContent() = TypeFilterScreen(
    types = persistentListOf(null, *PostType.entries.toTypedArray()),
    type = null,
    onTypeClick = {},
    onApplyClick = {},
)
