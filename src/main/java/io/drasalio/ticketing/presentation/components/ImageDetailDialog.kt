/*
 * Shows the image at the given URL inside a dialog. onDismiss fires both on the dialog's own
 * dismiss request and on a tap on the image.
 */
package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage

@Composable
fun ImageDetailDialog(
    imageUrl: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(onDismissRequest = onDismiss) {
        // The caller's modifier gets the click handler first and the small-shape clip last.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier.clickable(
                onClick = onDismiss,
            ).clip(MaterialTheme.shapes.small),
        )
    }
}
