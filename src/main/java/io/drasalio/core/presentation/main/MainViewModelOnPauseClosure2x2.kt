/*
 * A suspend function object that ignores its CoroutineScope argument and only calls stopAirfob on
 * the view model.
 */
package io.drasalio.core.presentation.main

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelOnPauseClosure2x2(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.stopAirfob()
    }
}
