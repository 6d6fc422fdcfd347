/*
 * Shows a modal dialog saying the favorites limit has been reached. It has an uppercased title, a
 * description filled in with the maximum count, and one OK button. Dismissing the dialog and
 * pressing the button both call the same onDismissRequest, so the caller decides whether it stays
 * visible and must hide it in that callback.
 */
package io.drasalio.acs.presentation.secom.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.android.acs.R
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

@Composable
fun MaximumNumberOfFavoritesReachedDialog(
    onDismissRequest: () -> Unit,
    maximumFavorites: Int,
    modifier: Modifier = Modifier
) {
    SpaceDialog(modifier = modifier, onDismissRequest = onDismissRequest) {
        // Kotlin's uppercase() uses locale-invariant rules, so the title is capitalised the same
        // way in every locale whatever case the resource uses.
        Text(
            text =
                stringResource(R.string.maximum_number_of_favorites_title)
                    .uppercase(),
            style = MaterialTheme.typography.displayMedium,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(SpacePadding.small))

        // maximumFavorites is the format argument for the description resource; with 10, the
        // resource's placeholder shows 10.
        Text(
            text =
                stringResource(
                    R.string.maximum_number_of_favorites_description,
                    maximumFavorites
                ),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.space.secondaryText,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(SpacePadding.midLarge))

        // align(Alignment.CenterHorizontally) is the ColumnScope form, so only this button is
        // centered and the texts keep their own alignment.
        SpaceOutlinedSecondaryButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            onClick = onDismissRequest
        ) {
            Text(text = stringResource(R.string.ok))
        }
    }
}
