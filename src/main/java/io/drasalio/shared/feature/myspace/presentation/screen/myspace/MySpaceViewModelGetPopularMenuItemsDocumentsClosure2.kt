package io.drasalio.shared.feature.myspace.presentation.screen.myspace

/**
 * The documents tile shows when the space has document management turned on.
 */
internal class MySpaceViewModelGetPopularMenuItemsDocumentsClosure2(
    private val model: MySpaceViewModel
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = model.retrieveSpaceSettings()?.isDocumentManagementSystemOn == true
}
