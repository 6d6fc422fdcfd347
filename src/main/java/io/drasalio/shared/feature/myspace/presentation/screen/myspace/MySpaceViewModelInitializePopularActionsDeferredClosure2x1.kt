package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import kotlinx.coroutines.CoroutineScope

/**
 * Deferred action for getting popular menu items
 */
internal class MySpaceViewModelInitializePopularActionsDeferredClosure2x1(
    /**
     * MySpaceViewModel object
     */
    private val model: MySpaceViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the caller decides where this runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.getPopularMenuItems()
    }
}
