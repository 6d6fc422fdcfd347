/*
 * Shows a stateless confirmation dialog with an uppercase title from a string resource and two
 * equal-width buttons below it. The dialog's own dismiss path and the cancel button both call the
 * dismiss callback, while the OK button calls the confirm callback. Because nothing is remembered
 * here, the caller owns whether the dialog is shown and must hide it after either callback.
 */
package io.drasalio.shared.feature.newsfeed.presentation.post.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun AddToCalendarDialog(
    onAddToCalendarDialogDismiss: () -> Unit,
    onAddToCalendarDialogConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SpaceDialog(
        onDialogDismiss = onAddToCalendarDialogDismiss,
        modifier = modifier,
    ) {

        Text(
            text = stringResource(MR.strings.alert_event_in_calendar_title).uppercase(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )

        Spacer(modifier = Modifier.height(SpacePadding.midLarge))

        // Each button has weight 1f, so the two split the padded row width equally after the small
        // gap between them. The centered arrangement has no leftover space to place.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacePadding.small),
            horizontalArrangement = Arrangement.spacedBy(
                space = SpacePadding.small,
                alignment = Alignment.CenterHorizontally,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel reuses the dismiss callback, so pressing it and dismissing the dialog look
            // the same to the caller.
            SpaceOutlinedSecondaryButton(
                onClick = onAddToCalendarDialogDismiss,
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = stringResource(MR.strings.button_cancel),
                    style = MaterialTheme.typography.displayMedium,
                )
            }

            // OK only reports confirmation. Closing the dialog afterwards is left to the caller.
            SpaceButton(
                onClick = onAddToCalendarDialogConfirm,
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = stringResource(MR.strings.button_ok),
                    style = MaterialTheme.typography.displayMedium,
                )
            }
        }
    }
}
