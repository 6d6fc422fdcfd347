/*
 * Returns true when either flag captured at construction is true; nothing is read again when
 * invoked.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

internal class MySpaceViewModelGetPopularMenuItemsSmartParcelsClosure2(
    private val isBringmeOn: Boolean,
    private val areSmartParcelsOn: Boolean
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return isBringmeOn || areSmartParcelsOn
    }
}
