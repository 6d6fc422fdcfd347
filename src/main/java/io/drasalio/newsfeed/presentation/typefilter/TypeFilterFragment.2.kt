package io.drasalio.newsfeed.presentation.typefilter

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceDivider
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.utils.getResId
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList

/**
 * The selection is held by the caller: row taps only report a type, and nothing is confirmed until
 * onApplyClick.
 */
@Composable
private fun TypeFilterScreen(
    types: ImmutableList<PostType?>,
    type: PostType?,
    onTypeClick: (PostType?) -> Unit,
    onApplyClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        ) {
            SpaceHeader(
                stringResource(R.string.label_type_of_post),
                modifier = Modifier.weight(1f),
            )
            // Sends null, the same value as tapping the null row, so this resets the choice to
            // that entry.
            TextButton(onClick = { onTypeClick(null) }) {
                TypeFilterButtonLabel()
            }
        }

        SpaceDivider(modifier = Modifier.padding(vertical = SpacePadding.small))

        // Weight gives the list whatever height the header and button leave, so the apply button
        // stays visible below it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Keys must be unique within the list; enum ordinals are never negative, so -1 gives
            // the null entry its own key. A null current type marks that entry selected, since
            // null == null.
            items(
                types,
                key = { postType -> postType?.ordinal ?: -1 }
            ) { postType ->
                TypeRow(
                    type = postType,
                    isSelected = postType == type,
                    onClick = { onTypeClick(postType) }
                )
            }
        }

        SpaceButton(
            onClick = onApplyClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            TypeFilterApplyLabel()
        }
    }
}

@Composable
private fun TypeRow(
    type: PostType?,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WrapClick(
        onClick = onClick,
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .padding(SpacePadding.small),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weighted and kept to one line so long labels never push the selection icon out of
            // the row.
            Text(
                text = stringResource(type.getResId()),
                color = if (isSelected) MaterialTheme.colorScheme.primary else Color.Unspecified,
                modifier = Modifier.weight(1f),
                softWrap = false,
                maxLines = 1,
            )
            Crossfade(targetState = isSelected) { selected ->
                TypeRowIcon(isSelected = selected)
            }
        }
    }
}

@Preview
@Composable
private fun TypeFilterPreview() {
    // The preview ignores system bar changes.
    AppTheme(onSystemBarsChange = { _, _, _ -> }) {
        TypeFilterPreviewContent()
    }
}
