/*
 * A suspend function object that ignores its CoroutineScope argument and calls initHid and then
 * startScanningHid on the view model.
 */
package io.drasalio.core.presentation.main

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelOnResumeClosure2x1(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            initHid()
            startScanningHid()
        }
    }
}
