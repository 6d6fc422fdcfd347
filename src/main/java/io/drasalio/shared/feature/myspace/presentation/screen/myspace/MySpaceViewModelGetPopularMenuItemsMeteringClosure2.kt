/*
 * Returns true only when space settings exist and their metering flag is true; null settings give
 * false.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

internal class MySpaceViewModelGetPopularMenuItemsMeteringClosure2(
    private val model: MySpaceViewModel
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return this.model.retrieveSpaceSettings()?.isMeteringOn == true
    }
}
