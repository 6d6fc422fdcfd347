/*
 * Fixed callback that always returns false and has no side effects.
 */
package io.drasalio.app.controller.items

internal object ItemDetailFragmentOpenEditActionsDialogClosure2 : () -> Boolean {
    override fun invoke(): Boolean = false
}
