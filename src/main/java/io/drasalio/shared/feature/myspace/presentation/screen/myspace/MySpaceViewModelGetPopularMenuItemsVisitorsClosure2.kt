/*
 * Returns true only when space settings exist and their visitors flag is true; null settings give
 * false.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

internal class MySpaceViewModelGetPopularMenuItemsVisitorsClosure2(
    private val model: MySpaceViewModel
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        return this.model.retrieveSpaceSettings()?.isVisitorsOn == true
    }
}
