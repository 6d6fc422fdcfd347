/*
 * Runs the view model's loading of other menu items as a suspending function that takes a
 * coroutine scope but never uses it.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import kotlinx.coroutines.CoroutineScope

internal class MySpaceViewModelInitializeOtherActionsDeferredClosure2x1(
    private val model: MySpaceViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.getOtherMenuItems()
    }
}
