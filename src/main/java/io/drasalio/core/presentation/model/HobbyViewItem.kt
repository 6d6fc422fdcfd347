package io.drasalio.core.presentation.model

/**
 * Immutable hobby entry together with its selection state.
 */
data class HobbyViewItem(
    val id: String,
    val title: String,
    val selected: Boolean = false
)
