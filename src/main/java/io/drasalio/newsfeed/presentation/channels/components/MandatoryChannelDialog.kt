/*
 * Shows a dialog explaining that a channel is mandatory, with an uppercased title, a
 * secondary-coloured description and a single acknowledge button. MandatoryChannelDialog only puts
 * MandatoryChannelDialogContent inside SpaceDialog. The one onDismiss callback goes both to
 * SpaceDialog and to the button. The content holds no state, so whether the dialog is shown is
 * decided entirely by the caller.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.utils.PreviewWrapperScreen
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

@Composable
fun MandatoryChannelDialog(onDismiss: () -> Unit) {
    // SpaceDialog and the button inside the content get the same callback, so closing through the
    // dialog or tapping the button reaches one handler.
    SpaceDialog(onDismiss) {
        MandatoryChannelDialogContent(onDismiss)
    }
}

@Composable
fun MandatoryChannelDialogContent(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(vertical = SpacePadding.midLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Kotlin's uppercase() uses locale-independent rules, so the title and button text look
        // the same in every locale.
        Text(
            text = stringResource(R.string.title_channel_mandatory_explanation).uppercase(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )

        Spacer(Modifier.height(SpacePadding.small))

        Text(
            text = stringResource(R.string.description_channel_mandatory_explanation),
            color = MaterialTheme.space.secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )

        // The gap before the button is larger than the gap after the title, and it matches the
        // column's vertical padding.
        Spacer(Modifier.height(SpacePadding.midLarge))

        // Tapping the button only calls onDismiss, so the caller must clear its own flag to hide
        // the dialog.
        SpaceOutlinedSecondaryButton(onClick = onDismiss) {
            Text(
                text = stringResource(R.string.action_channel_mandatory_understood).uppercase()
            )
        }
    }
}

@Preview
@Composable
private fun MandatoryChannelDialogPreview() {
    PreviewWrapperScreen {
        // The preview passes a no-op callback, so the button does nothing there.
        MandatoryChannelDialogContent({})
    }
}
