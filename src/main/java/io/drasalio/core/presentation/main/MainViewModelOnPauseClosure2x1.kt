/*
 * A suspend function object that ignores its CoroutineScope argument and calls initHid and then
 * stopScanningHid on the view model.
 */
package io.drasalio.core.presentation.main

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelOnPauseClosure2x1(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            initHid()
            stopScanningHid()
        }
    }
}
