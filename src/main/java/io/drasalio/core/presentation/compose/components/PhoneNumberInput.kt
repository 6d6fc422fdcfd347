package io.drasalio.core.presentation.compose.components

import androidx.compose.ui.unit.dp

internal data object PhoneNumberInput {
    /**
     * A fixed width for the prefix area, unaffected by the length of its content.
     */
    val prefixWidth = 96.dp
}
