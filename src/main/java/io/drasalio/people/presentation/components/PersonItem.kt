/*
 * Builds person list rows in Compose. The base layout is an avatar, a one-line name and an
 * optional tenant line, followed by an optional trailing slot. PersonItemChevron and
 * PersonItemSelectable wrap that base in WrapClick and fill the slot with a chevron or a checkbox.
 * PersonLikeItem repeats the same geometry with an icon in place of the avatar so that mixed lists
 * line up. Both layouts take their sizes from PersonTokens.avatarSize and SpacePadding.medium, so
 * a change to one must be mirrored in the other to keep rows aligned.
 */
package io.drasalio.people.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.core.presentation.compose.AvatarFrame
import io.drasalio.core.presentation.compose.AvatarStyledIcon
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

/**
 * Base person row (avatar + name + tenant). [content] appends an optional
 * trailing slot (e.g. a selection checkbox).
 */
@Composable
fun PersonItem(
    item: PersonListUIItem,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    // The caller's modifier applies only to the Row. Children start from a fresh Modifier, so
    // outer padding or click handling wraps the whole row.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        // The vertical padding around the avatar sets the row's minimum height, and the end
        // padding is the gap before the text.
        AvatarFrame(
            avatar = item.avatar,
            size = PersonTokens.avatarSize,
            modifier = Modifier
                .padding(end = SpacePadding.medium)
                .padding(vertical = SpacePadding.medium)
        )

        // weight(1f) gives the text column whatever width is left after the avatar and the
        // trailing slot. A long name therefore ends in an ellipsis instead of pushing the trailing
        // content out of the row.
        Column(modifier = Modifier.weight(1f)) {
            // softWrap false together with maxLines 1 keeps the name on a single line and cuts it
            // with an ellipsis.
            Text(
                text = item.name,
                style = MaterialTheme.typography.titleLarge,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // A null tenantName drops the second line entirely, and the row height then comes from
            // the padded avatar alone.
            item.tenantName?.let {
                Text(
                    text = it,
                    color = MaterialTheme.space.secondaryText,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // The slot runs with the Row's scope as its receiver, so its content can use RowScope
        // modifiers such as align or weight. A null slot adds nothing after the text.
        content?.invoke(this)
    }
}

/**
 * Clickable person row with a trailing chevron; the whole row is the
 * clickable unit.
 */
@Composable
fun PersonItemChevron(
    item: PersonListUIItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    WrapClick(onClick = onClick, modifier = modifier) {
        PersonItem(item) {
            // The chevron has no content description because the click and its meaning belong to
            // the surrounding WrapClick.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    }
}

/**
 * Pick-mode row: the trailing checkbox reflects [isSelected]. Tapping the row
 * invokes [onSelect].
 */
@Composable
fun PersonItemSelectable(
    item: PersonListUIItem,
    onSelect: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The checkbox ignores the value it is handed and calls onSelect, so a tap on the box and a
    // tap on the row reach the same callback. The caller owns isSelected and must update it.
    WrapClick(onClick = onSelect, modifier = modifier) {
        PersonItem(
            item = item,
            content = {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { onSelect() }
                )
            },
        )
    }
}

/**
 * Row sharing the person-row geometry with an icon avatar in place of a
 * person avatar.
 */
@Composable
fun PersonLikeItem(
    icon: ImageVector,
    title: String,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = modifier) {
        AvatarStyledIcon(
            icon = icon,
            size = PersonTokens.avatarSize,
            modifier = Modifier
                .padding(end = SpacePadding.medium)
                .padding(vertical = SpacePadding.medium)
        )

        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleLarge,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }

        // Same trailing slot as in PersonItem, so icon rows accept the same chevron or checkbox
        // content.
        content?.invoke(this)
    }
}

@Preview
@Composable
private fun PersonItemPreview() {
    AppTheme {
    }
}
