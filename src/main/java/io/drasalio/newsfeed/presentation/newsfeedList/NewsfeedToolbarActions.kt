/*
 * Renders the newsfeed toolbar's action icons: a calendar button that forwards taps to its
 * callback and, only when showPostTypeMenu is true, a create-post button that opens a bottom-sheet
 * menu of post types. The open flag lives in remembered state inside NewsfeedToolbarActions.
 * PostTypeMenu reads that flag and reports a choice or a dismissal back through lambdas, and both
 * paths clear the flag so the sheet closes.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.InsertInvitation
import androidx.compose.material.icons.outlined.PostAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenu
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenuItem
import io.drasalio.newsfeed.domain.model.PostType

/**
 * Shared size for both toolbar icons, so the calendar and create-post buttons line up.
 */
private val iconSize = 28.dp

@Composable
fun NewsfeedToolbarActions(
    showPostTypeMenu: Boolean,
    onCreatePostClick: (PostType) -> Unit,
    onCalendarClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        IconButton(onClick = onCalendarClick) {
            Icon(
                imageVector = Icons.Outlined.InsertInvitation,
                contentDescription = "Calendar",
                modifier = Modifier.size(iconSize),
            )
        }

        if (showPostTypeMenu) {
            // This state exists only while showPostTypeMenu stays true. If the flag turns false,
            // the state leaves composition, so the menu starts collapsed when the button
            // reappears.
            var expanded by remember { mutableStateOf(false) }

            // Toggling rather than setting true means a second tap on the icon closes an already
            // open menu.
            IconButton(onClick = { expanded = !expanded }) {
                Icon(
                    imageVector = Icons.Outlined.PostAdd,
                    contentDescription = "Create post",
                    modifier = Modifier.size(iconSize),
                )
            }
            // A selection calls the caller's handler first and then sets expanded to false, so the
            // sheet never stays open after a choice.
            PostTypeMenu(
                expanded = expanded,
                onPostTypeClick = {
                    onCreatePostClick(it)
                    expanded = false
                },
                onDismiss = { expanded = false },
            )
        }
    }
}

@Composable
private fun PostTypeMenu(
    expanded: Boolean,
    onPostTypeClick: (PostType) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The arguments are passed by position, so their order must match BottomSheetMenu's parameter
    // order.
    BottomSheetMenu(
        expanded,
        onDismiss,
        modifier,
        {},
        {},
    ) {
        // Each item maps to exactly one PostType constant. The visible label is a separate
        // literal, not derived from the enum name.
        BottomSheetMenuItem(onClick = { onPostTypeClick(PostType.POST) }) {
            Text("Post")
        }
        BottomSheetMenuItem(onClick = { onPostTypeClick(PostType.ANNOUNCEMENT) }) {
            Text("Announcement")
        }
        BottomSheetMenuItem(onClick = { onPostTypeClick(PostType.EVENT) }) {
            Text("Event")
        }
        BottomSheetMenuItem(onClick = { onPostTypeClick(PostType.POLL) }) {
            Text("Poll")
        }
    }
}
