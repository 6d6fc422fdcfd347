/*
 * Shows a full-width confirm button built on SpaceButton, forwarding the caller's click callback
 * and enabled flag.
 */
package io.drasalio.visitors.presentation.screen.components.addvisit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.visitors.R

@Composable
fun ConfirmButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // fillMaxWidth is appended after the caller's modifier, so the button fills whatever width the
    // caller's own size constraints leave.
    SpaceButton(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled) {
        Text(text = stringResource(R.string.confirm))
    }
}
