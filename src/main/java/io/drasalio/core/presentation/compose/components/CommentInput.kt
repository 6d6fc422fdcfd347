/*
 * Renders a stateless comment box: a divider above a full-width text field whose trailing slot
 * holds optional file and picture buttons and a send button. The caller owns the text, receiving
 * edits through onValueChange and clicks through the callbacks. The isLoading flag disables every
 * action button at once but is not passed to the text field. Two previews show it with sample text
 * in light and dark themes.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.InsertDriveFile
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * One size shared by all three icon buttons so they stay the same size in the trailing row.
 */
private val actionButtonSize = 30.dp

@Composable
fun CommentInput(
    value: String,
    onValueChange: (String) -> Unit,
    onSendClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onAddPictureClick: (() -> Unit)? = null,
    onAddFileClick: (() -> Unit)? = null,
) {
    // The caller's modifier applies to this outer Surface, so it sizes or places the whole box
    // rather than the text field inside it.
    Surface(
        modifier = modifier,
        color = MaterialTheme.colorScheme.background,
    ) {
        Column {
            Divider()
            // The field builds its own Modifier, so it always fills the box width with medium
            // padding, whatever modifier the caller passes.
            SpaceTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(SpacePadding.medium),
                label = "Leave a comment",
                trailingIcon = {
                    Row(
                        modifier = Modifier.padding(horizontal = SpacePadding.small),
                        horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // A null callback leaves the button out entirely instead of showing it
                        // disabled; when present, the row order is file, picture, then send.
                        onAddFileClick?.let {
                            // Here it is the non-null callback, so the click goes straight to the
                            // caller.
                            IconButton(onClick = it, modifier = Modifier.size(actionButtonSize), enabled = !isLoading) {
                                Icon(
                                    Icons.Outlined.InsertDriveFile,
                                    contentDescription = "Add a file",
                                )
                            }
                        }

                        onAddPictureClick?.let {
                            IconButton(onClick = it, modifier = Modifier.size(actionButtonSize), enabled = !isLoading) {
                                Icon(
                                    Icons.Outlined.Image,
                                    contentDescription = "Add a picture",
                                )
                            }
                        }

                        // Send is always shown, and its enabled state depends only on isLoading,
                        // not on whether value is empty.
                        IconButton(onClick = onSendClick, modifier = Modifier.size(actionButtonSize), enabled = !isLoading) {
                            Icon(
                                Icons.AutoMirrored.Filled.Send,
                                contentDescription = "Send",
                            )
                        }
                    }
                },
            )
        }
    }
}

@Preview(name = "Comment Box - Light Mode", group = "Theme Modes")
@Composable
private fun CommentBoxPreview() {
    // Neither attachment callback is passed, so only the send button appears, enabled because
    // isLoading keeps its default of false.
    AppTheme(isDark = false, drasalioColors = { getDrasalioColors(it) }) {
        Surface {
            CommentInput(
                value = "This is my comment.",
                onValueChange = {},
                onSendClick = {},
            )
        }
    }
}

@Preview(name = "Comment Box - Dark Mode", group = "Theme Modes")
@Composable
private fun CommentBoxPreviewDark() {
    // Same setup as the light preview with isDark set to true, to compare the box in both themes.
    AppTheme(isDark = true, drasalioColors = { getDrasalioColors(it) }) {
        Surface {
            CommentInput(
                value = "This is my comment.",
                onValueChange = {},
                onSendClick = {},
            )
        }
    }
}
