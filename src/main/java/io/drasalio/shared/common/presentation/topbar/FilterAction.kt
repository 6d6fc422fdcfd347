/*
 * Outlined button labelled "+ Filter" that forwards clicks to the caller's onClick; other styling
 * comes from SpaceOutlinedButton and the given modifier.
 */
package io.drasalio.shared.common.presentation.topbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.button.SpaceOutlinedButton

@Composable
fun FilterAction(onClick: () -> Unit, modifier: Modifier = Modifier) {
    SpaceOutlinedButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(text = "+ Filter")
    }
}
