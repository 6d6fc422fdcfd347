/*
 * Holds a date picker's title, its callbacks, and whether only today onward can be selected.
 */
package io.drasalio.core.presentation.compose.components

import java.time.LocalDate

data class DateDialogRequest(
    val title: String,
    val onSuccess: (LocalDate) -> Unit,
    val onDismiss: () -> Unit = {},
    val fromNow: Boolean = false,
)
