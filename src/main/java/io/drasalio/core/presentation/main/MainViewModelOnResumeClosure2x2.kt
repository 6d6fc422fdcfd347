/*
 * A suspend function object that ignores its CoroutineScope argument and only calls initAirfob on
 * the view model.
 */
package io.drasalio.core.presentation.main

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelOnResumeClosure2x2(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.initAirfob()
    }
}
