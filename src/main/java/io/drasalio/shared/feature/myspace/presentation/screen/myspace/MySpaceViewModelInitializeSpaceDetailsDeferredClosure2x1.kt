package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import kotlinx.coroutines.CoroutineScope

/**
 * Deferred action for getting the space details
 */
internal class MySpaceViewModelInitializeSpaceDetailsDeferredClosure2x1(
    /**
     * MySpaceViewModel object
     */
    private val model: MySpaceViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the load runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.getSpaceDetail()
    }
}
