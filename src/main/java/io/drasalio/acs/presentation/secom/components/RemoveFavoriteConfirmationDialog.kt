/*
 * Shows a dialog asking whether to remove a door from favorites, with a heading above a row of two
 * equal-width buttons. The dialog keeps no state of its own, so the caller decides when it appears
 * and must hide it from its callbacks. No and outside dismissal both go to onDismissRequest, while
 * Yes goes to onConfirm.
 */
package io.drasalio.acs.presentation.secom.components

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.android.acs.R
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The caller supplies both callbacks, and modifier is applied only to the outer dialog, not to its
 * contents.
 */
@Composable
fun RemoveFavoriteConfirmationDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SpaceDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
    ) {
        // Kotlin's uppercase() uses invariant locale rules, so the heading's casing does not
        // follow the device language.
        Text(
            text = stringResource(R.string.remove_door_from_favorites_confirmation).uppercase(),
            style = MaterialTheme.typography.displayMedium,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
        // Both buttons take weight 1f, so after the small gap each gets half of the remaining
        // width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacePadding.small),
            horizontalArrangement = Arrangement.spacedBy(SpacePadding.small, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top,
        ) {
            // Declining calls the same callback as dismissing the dialog, so callers cannot tell
            // the two apart.
            SpaceOutlinedSecondaryButton(
                modifier = Modifier.weight(1f),
                content = { Text(text = stringResource(R.string.no).uppercase()) },
                onClick = onDismissRequest,
            )
            // Only this label sets its own style, colour and padding; the No label uses the
            // button's defaults.
            SpaceButton(
                modifier = Modifier.weight(1f),
                content = {
                    Text(
                        text = stringResource(R.string.yes).uppercase(),
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.surface,
                        modifier = Modifier.padding(vertical = SpacePadding.small),
                    )
                },
                onClick = onConfirm,
            )
        }
    }
}
