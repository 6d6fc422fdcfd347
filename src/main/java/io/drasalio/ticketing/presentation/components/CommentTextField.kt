/*
 * Draws a comment input: a full-width text field whose trailing slot holds an optional camera
 * button and a send button. The composable keeps no state of its own, so the caller owns the text
 * and all three callbacks. One `enabled` flag turns the field and both buttons on or off together.
 */
package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.shared.R
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The field only shows what `value` holds, so the caller must feed each `onValueChange` result
 * back in or typing has no visible effect.
 */
@Composable
fun CommentTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onCameraClick: () -> Unit,
    onSendClick: () -> Unit,
    enabled: Boolean,
    canUploadImages: Boolean,
    modifier: Modifier = Modifier
) {
    SpaceTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = stringResource(R.string.label_your_comment),
        trailingContent = {
            Row(
                modifier = Modifier.padding(
                    horizontal = SpacePadding.small
                )
            ) {
                // When this is false the camera button is left out of the layout rather than
                // disabled, so only the send button shows.
                if (canUploadImages) {
                    // This uses the same `enabled` as the field, so the camera button can't be
                    // pressed while input is disabled.
                    IconButton(
                        onClick = onCameraClick,
                        enabled = enabled
                    ) {
                        Icon(
                            imageVector = Icons.Default.CameraAlt,
                            contentDescription = stringResource(R.string.description_camera_photo_icon)
                        )
                    }
                }

                // Send is not disabled for empty or blank text, so `onSendClick` has to deal with
                // an empty `value`.
                IconButton(
                    onClick = onSendClick,
                    enabled = enabled
                ) {
                    // The auto-mirrored icon flips its arrow in right-to-left layouts.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = stringResource(R.string.description_send_comment_icon)
                    )
                }
            }
        }
    )
}
