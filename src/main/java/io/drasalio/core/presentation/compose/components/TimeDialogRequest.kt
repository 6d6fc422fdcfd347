/*
 * Carries a time dialog's title, its chosen-time callback and a no-op default dismiss.
 */
package io.drasalio.core.presentation.compose.components

import java.time.LocalTime

data class TimeDialogRequest(
    val title: String,
    val onSuccess: (LocalTime) -> Unit,
    val onDismiss: () -> Unit = {}
)
