/*
 * Holds one dialog item's label, action and optional visibility test.
 */
package io.drasalio.app.model.utilities

data class DialogChoice(
    val title: CharSequence,
    val onClick: () -> Unit,
    val showWhen: (() -> Boolean)? = null
)
