/*
 * Renders a post's header row: an uppercased post-type label with an optional pinned suffix, an
 * optional pin icon, and an overflow icon at the far end that opens an options menu. Two
 * remembered booleans in the Box control two DropdownMenus. Choosing Report in the first menu
 * closes it and opens the second menu, where each reason is sent to onReportClick as a fixed
 * string. While loading, the label and both icons show fading placeholders, and the overflow icon
 * ignores taps.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import io.drasalio.android.newsfeed.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.newsfeed.presentation.post.PostType
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

/**
 * The icon's footprint is this size plus SpacePadding.small on each side, because padding is
 * applied before size.
 */
private val PinnedIconSize = 18.dp

/**
 * Edit and Delete appear in the menu only when canEdit or canDelete is true, while Report always
 * appears. loading defaults to false, so callers that omit it get the interactive header.
 */
@Composable
fun PostItemTypeWithOptions(
    type: PostType,
    canEdit: Boolean,
    canDelete: Boolean,
    isPinned: Boolean,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: (reportType: String) -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When the post is not pinned the suffix is empty and the header is just the uppercased
        // type. When it is pinned, the header gets two spaces, a bullet, two spaces and the
        // uppercased pinned label.
        val pinnedStateText = when {
            isPinned -> "  •  ${stringResource(R.string.label_pinned).uppercase()}"
            else -> ""
        }
        // The placeholder uses surface with a fade to surfaceVariant, the same styling applied to
        // both icons below, so the whole row shows one consistent skeleton while loading.
        SpaceHeader(
            text = "${type.getAsString().uppercase()}$pinnedStateText",
            modifier = Modifier.placeholder(
                visible = loading,
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(SpacePadding.small),
                highlight = PlaceholderHighlight.fade(
                    highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                )
            )
        )
        // The placeholder comes before padding in the chain, so the skeleton covers the padded
        // area and not only the 18.dp glyph.
        if (isPinned) Icon(
            painter = painterResource(id = CoreR.drawable.ic_pin),
            contentDescription = stringResource(id = R.string.label_pinned),
            modifier = Modifier
                .placeholder(
                    visible = loading,
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(SpacePadding.small),
                    highlight = PlaceholderHighlight.fade(
                        highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                    )
                )
                .padding(SpacePadding.small)
                .size(PinnedIconSize),
            tint = MaterialTheme.colorScheme.primary
        )
        // The weighted Spacer takes all leftover width and pushes the overflow icon and its menus
        // to the end of the row.
        Spacer(Modifier.weight(1f))
        // The menus are children of this Box, so they are positioned relative to the overflow
        // icon.
        Box(contentAlignment = Alignment.TopStart) {
            // Both flags live only in this composition, so the open or closed state of the menus
            // is not passed to or read from callers.
            var menuExpanded by remember { mutableStateOf(false) }
            var reportMenuExpanded by remember { mutableStateOf(false) }
            // The click toggles menuExpanded, so a second tap on the icon closes the menu. enabled
            // = !loading blocks taps on the skeleton, and the ripple is unbounded so it can spread
            // beyond the small icon.
            Icon(
                painter = painterResource(CoreR.drawable.ic_more_horizontal),
                contentDescription = null,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        enabled = !loading,
                        onClick = { menuExpanded = !menuExpanded },
                    )
                    .placeholder(
                        visible = loading,
                        color = MaterialTheme.colorScheme.surface,
                        shape = RoundedCornerShape(SpacePadding.small),
                        highlight = PlaceholderHighlight.fade(
                            highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                        )
                    ),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Edit and Delete call the caller's callback first and then close the menu. Report
            // instead only switches the local flags, opening the report menu and closing this one,
            // and calls no callback.
            OptionsMenu(
                expanded = menuExpanded,
                canEdit = canEdit,
                canDelete = canDelete,
                onEditPostClick = {
                    onEditClick()
                    menuExpanded = false
                },
                onDeletePostClick = {
                    onDeleteClick()
                    menuExpanded = false
                },
                onReportPostClick = {
                    reportMenuExpanded = true
                    menuExpanded = false
                },
                onDismissRequest = { menuExpanded = false }
            )
            // Each reason sends its own constant to onReportClick and then closes the menu.
            // Dismissing the menu without choosing a reason reports nothing.
            ReportMenu(
                expanded = reportMenuExpanded,
                onOffensiveClick = {
                    onReportClick("OFFENSIVE")
                    reportMenuExpanded = false
                },
                onViolentClick = {
                    onReportClick("VIOLENT_OR_PROHIBITED")
                    reportMenuExpanded = false
                },
                onInappropriateClick = {
                    onReportClick("SEXUALLY_INAPPROPRIATE")
                    reportMenuExpanded = false
                },
                onDismissRequest = { reportMenuExpanded = false }
            )
        }
    }
}

/**
 * Report is always the first item. Edit and Delete follow only when allowed, so with both flags
 * false the menu holds a single Report entry.
 */
@Composable
private fun OptionsMenu(
    expanded: Boolean,
    canEdit: Boolean,
    canDelete: Boolean,
    onEditPostClick: () -> Unit,
    onDeletePostClick: () -> Unit,
    onReportPostClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        DropdownMenuItem(
            text = { reportItemText() },
            onClick = onReportPostClick
        )
        if (canEdit) DropdownMenuItem(
            text = { editItemText() },
            onClick = onEditPostClick,
        )
        if (canDelete) DropdownMenuItem(
            text = { deleteItemText() },
            onClick = onDeletePostClick,
        )
    }
}

/**
 * Holds three fixed reason items in a set order, and the caller decides what each tap sends.
 */
@Composable
private fun ReportMenu(
    expanded: Boolean,
    onOffensiveClick: () -> Unit,
    onViolentClick: () -> Unit,
    onInappropriateClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        DropdownMenuItem(
            text = { offensiveItemText() },
            onClick = onOffensiveClick,
        )
        DropdownMenuItem(
            text = { violentItemText() },
            onClick = onViolentClick,
        )
        DropdownMenuItem(
            text = { inappropriateItemText() },
            onClick = onInappropriateClick,
        )
    }
}

@Composable
private fun PostType.getAsString(): String = when (this) {
    PostType.ANNOUNCEMENT -> stringResource(id = R.string.post_type_announcement)
    PostType.COMMUNITY -> stringResource(id = CoreR.string.title_community)
    PostType.POLL -> stringResource(id = R.string.post_type_poll)
    PostType.EVENT -> stringResource(id = R.string.title_event)
}

/**
 * These helpers fill the text slot of DropdownMenuItem, and each one reads a single string
 * resource from this module or the core module.
 */
@Composable
private fun reportItemText() = Text(text = stringResource(R.string.button_report))

@Composable
private fun editItemText() = Text(text = stringResource(CoreR.string.button_edit))

@Composable
private fun deleteItemText() = Text(text = stringResource(CoreR.string.button_delete))

@Composable
private fun offensiveItemText() = Text(text = stringResource(R.string.title_report_reason_offensive))

@Composable
private fun violentItemText() = Text(text = stringResource(R.string.title_report_reason_violent))

@Composable
private fun inappropriateItemText() = Text(text = stringResource(R.string.title_report_reason_inappropriate))
