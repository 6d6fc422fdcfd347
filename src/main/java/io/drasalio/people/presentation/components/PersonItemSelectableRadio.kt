/*
 * Builds a RowScope slot lambda that draws a material3 radio button bound to the given state.
 */
package io.drasalio.people.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable

/**
 * The inner call's named arguments match only the material3 signature, so it does not call this
 * function again.
 */
internal fun RadioButton(
    isSelected: Boolean,
    onSelect: () -> Unit
): @Composable (RowScope.() -> Unit) = {
    RadioButton(selected = isSelected, onClick = onSelect)
}
