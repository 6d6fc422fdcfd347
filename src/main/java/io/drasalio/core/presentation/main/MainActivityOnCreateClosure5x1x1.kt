/*
 * Invoking the function casts the receiver to MainActivity first, so a receiver of any other type
 * throws ClassCastException.
 */
package io.drasalio.core.presentation.main

// Bound reference to MainActivity.closeDrawer.
internal class MainActivityOnCreateClosure5x1x1(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() = (this.receiver as MainActivity).closeDrawer()
}
