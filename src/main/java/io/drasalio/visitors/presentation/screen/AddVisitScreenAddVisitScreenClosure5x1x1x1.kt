/*
 * Suspending block that reports a finished save from a captured AddVisitState snapshot. If that
 * snapshot shows success, it notifies the main view model, runs onDone to leave the screen and
 * resets the add-visit success flag; otherwise it does nothing.
 */
package io.drasalio.visitors.presentation.screen

import io.drasalio.visitors.presentation.vm.AddVisitIntent
import io.drasalio.visitors.presentation.vm.AddVisitState
import io.drasalio.visitors.presentation.vm.AddVisitViewModel
import io.drasalio.visitors.presentation.vm.VisitMainIntent
import io.drasalio.visitors.presentation.vm.VisitMainViewModel

import kotlinx.coroutines.CoroutineScope

internal class AddVisitScreenAddVisitScreenClosure5x1x1x1(
    private val state: AddVisitState,
    private val mainViewModel: VisitMainViewModel,
    private val onDone: () -> Unit,
    private val viewModel: AddVisitViewModel
) : suspend (CoroutineScope) -> Unit {

    // After a successful save: notify the main screen, leave, and reset the success flag
    override suspend fun invoke(scope: CoroutineScope) {
        // The state was captured when this block was built and is read once per run.
        if (state.isSuccessful) {
            mainViewModel.onIntent(VisitMainIntent.RiseShowAddedFlag)
            onDone()
            // Clearing the flag keeps a later run from notifying and leaving a second time.
            viewModel.onIntent(AddVisitIntent.ClearSuccessful)
        }
    }
}
