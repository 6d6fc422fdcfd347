/*
 * Shows a yes/no confirmation dialog with an uppercase, centered title above a row holding an
 * outlined "no" button and a filled "yes" button. The caller learns the choice only through the
 * two callbacks, and dismissing the dialog counts as "no".
 */
package io.drasalio.shared.common.presentation.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun AreYouSureDialog(
    onNoPressed: () -> Unit,
    onYesPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dismissal goes to the same callback as the "no" button, so callers need no separate handler
    // for it.
    SpaceDialog(
        onDismiss = onNoPressed,
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The localized title is uppercased in code, as are both button labels.
            Text(
                text = stringResource(MR.strings.title_sure).uppercase(),
                modifier = Modifier
                    .padding(bottom = SpacePadding.midLarge)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.headlineLarge,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
                verticalAlignment = Alignment.Top
            ) {
                SpaceOutlinedButton(
                    onClick = onNoPressed,
                    modifier = Modifier.weight(.5f)
                ) {
                    Text(text = stringResource(MR.strings.button_no).uppercase())
                }
                // "Yes" is declared after "no", so it comes second in the row.
                SpaceButton(
                    onClick = onYesPressed,
                    modifier = Modifier.weight(.5f)
                ) {
                    Text(text = stringResource(MR.strings.button_yes).uppercase())
                }

            }
        }
    }
}
