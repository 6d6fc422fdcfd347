/*
 * Shows a Material 3 text button labelled with the add_visitor string, passing the caller's
 * modifier, enabled flag and click callback through unchanged.
 */
package io.drasalio.visitors.presentation.screen.components.addvisit

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.visitors.R

@Composable
fun AddVisitorButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // While enabled is false, TextButton ignores taps and onClick is not called.
    TextButton(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick
    ) {
        Text(text = stringResource(id = R.string.add_visitor))
    }
}
