/*
 * Shows a promo code in a Material 3 alert dialog where the only interaction is tapping the code
 * text, which calls onClick. Closing is left to onDismiss.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign

import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Holds no state of its own. promoCode is shown as given, and modifier applies to the whole
 * dialog, not to the code text.
 */
@Composable
fun PromoCodeDialog(
    promoCode: String,
    onDismiss: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The empty confirmButton slot leaves the dialog with no buttons, so it closes only through
    // onDismissRequest. In the code text's modifier, clip comes before clickable so the ripple
    // stays inside the medium shape. Padding follows clickable, so the padded area also responds
    // to taps.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        modifier = modifier,
        title = {
            Text(
                text = "One time use \uD83C\uDF89",
                style = MaterialTheme.typography.headlineSmall,
            )
        },
        text = {
            Text(
                text = promoCode,
                modifier = Modifier
                    .clip(MaterialTheme.shapes.medium)
                    .clickable(onClick = onClick)
                    .padding(
                        horizontal = SpacePadding.medium,
                        vertical = SpacePadding.midSmall
                    )
                    .fillMaxWidth(),
                style = MaterialTheme.typography.displayLarge,
                textAlign = TextAlign.Center,
            )
        },
    )
}
