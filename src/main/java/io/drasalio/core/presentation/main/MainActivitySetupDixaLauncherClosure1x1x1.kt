/*
 * A suspending callback that ignores its CoroutineScope argument and, when run, sends
 * DixaIntent.Appeared to the given view model.
 */
package io.drasalio.core.presentation.main

import kotlinx.coroutines.CoroutineScope

internal class MainActivitySetupDixaLauncherClosure1x1x1(
    private val viewModel: DixaViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onIntent(DixaIntent.Appeared)
}
