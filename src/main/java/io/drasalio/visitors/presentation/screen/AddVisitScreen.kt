/*
 * Builds the form for adding a visit, with visitor rows, a date/time range, two messages and a
 * submit button, all drawn from the add-visit view model's state. Every edit becomes an
 * AddVisitIntent sent to that view model, and the screen redraws from the new state. Effects watch
 * the state for error text, the wrong-input flag and the success flag; the first two show snackbar
 * work through a shared coroutine scope and then send a clearing intent. Success is handed to a
 * block that also gets the main view model and onDone.
 */
package io.drasalio.visitors.presentation.screen

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.drasalio.core.presentation.base.errors.getErrorText
import io.drasalio.core.presentation.compose.components.DateDialogRequest
import io.drasalio.core.presentation.compose.components.TimeDialogRequest
import io.drasalio.visitors.presentation.screen.components.addvisit.AddVisitorButton
import io.drasalio.visitors.presentation.screen.components.addvisit.ConfirmButton
import io.drasalio.visitors.presentation.screen.components.addvisit.DateTimeFields
import io.drasalio.visitors.presentation.screen.components.addvisit.MessageFields
import io.drasalio.visitors.presentation.screen.components.addvisit.VisitorInfoFields
import io.drasalio.visitors.presentation.vm.AddVisitIntent
import io.drasalio.visitors.presentation.vm.AddVisitViewModel
import io.drasalio.visitors.presentation.vm.VisitMainViewModel
import kotlinx.coroutines.launch

@Composable
fun AddVisitScreen(
    viewModel: AddVisitViewModel,
    mainViewModel: VisitMainViewModel,
    onChooseDate: (DateDialogRequest) -> Unit,
    onChooseTime: (TimeDialogRequest) -> Unit,
    onDone: () -> Unit,
) {
    // Keyed on the view model instance, so Appeared is sent when the screen enters composition and
    // again only if a different view model is passed in.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(AddVisitIntent.Appeared)
    }
    val state = viewModel.state
    // One flag drives every input and button below, so nothing can be edited or submitted again
    // while a submit is running.
    val enabled = !state.submitInProgress
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val errorMessage = state.error?.getErrorText()
    val scope = rememberCoroutineScope()
    // Keyed on the error text. The snackbar coroutine goes into the remembered scope, not this
    // effect, so clearing the error right after, which restarts the effect, does not cancel it.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            scope.launch(block = AddVisitScreenAddVisitScreenClosure2x1x1x1(snackbarHostState, it))
            viewModel.onIntent(AddVisitIntent.ClearError)
        }
    }
    val showWrongInput = state.showWrongInput
    LaunchedEffect(showWrongInput) {
        // Reads state again rather than the key. When ClearShowWrongInput flips the flag to false,
        // the effect restarts but this branch is skipped, so only one launch happens per true
        // value.
        if (state.showWrongInput) {
            // Gets the context rather than a ready string, so the block that runs in the shared
            // scope builds its own message from it.
            scope.launch(block = AddVisitScreenAddVisitScreenClosure3x1x1(snackbarHostState, context))
            viewModel.onIntent(AddVisitIntent.ClearShowWrongInput)
        }
    }
    Scaffold(
        snackbarHost = {
            SnackbarHost(snackbarHostState) { Snackbar(it) }
        }
    ) { padding ->
        val isSuccessful = state.isSuccessful

        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keyed only on isSuccessful, so the block is rebuilt on each recomposition but
            // launched again only when that flag changes; it keeps the state it captured at
            // launch.
            LaunchedEffect(
                isSuccessful,
                AddVisitScreenAddVisitScreenClosure5x1x1x1(state, mainViewModel, onDone, viewModel)
            )
            Column(
                modifier = Modifier.animateContentSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Rows have no key, so Compose matches them by position. After RemoveVisitor(2)
                // the row that was at index 3 is redrawn at index 2, and its lambdas capture the
                // new index.
                state.visitors.forEachIndexed { index, info ->
                    VisitorInfoFields(
                        visitorInfo = info,
                        showRemoveButton = state.showRemoveVisitor,
                        onRemoveRequest = { viewModel.onIntent(AddVisitIntent.RemoveVisitor(index)) },
                        onLastName = { viewModel.onIntent(AddVisitIntent.UpdateVisitor(index, lastName = it)) },
                        onFirstName = { viewModel.onIntent(AddVisitIntent.UpdateVisitor(index, firstName = it)) },
                        onEmail = { viewModel.onIntent(AddVisitIntent.UpdateVisitor(index, email = it)) },
                        enabled = enabled,
                    )
                }
            }
            AddVisitorButton(enabled = enabled) {
                viewModel.onIntent(AddVisitIntent.AddVisitor)
            }
            // The isStart flag tells the view model whether the picked time belongs to the start
            // or the end. The date and time pickers are not handled here; they are passed up to
            // the caller.
            DateTimeFields(
                from = state.visitStart,
                to = state.visitEnd,
                invalidFrom = state.invalidStartTime,
                invalidTo = state.invalidEndTime,
                onNewDateTime = { time, isStart -> viewModel.onIntent(AddVisitIntent.UpdateDateTime(time, isStart)) },
                onChooseDate = onChooseDate,
                onChooseTime = onChooseTime,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
            )
            MessageFields(
                visitorMessage = state.visitorMessage,
                conciergeMessage = state.conciergeMessage,
                onVisitorMessage = {
                    viewModel.onIntent(AddVisitIntent.UpdateVisitorMessage(it))
                },
                onConciergeMessage = {
                    viewModel.onIntent(AddVisitIntent.UpdateConciergeMessage(it))
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
            )
            ConfirmButton(
                enabled = enabled,
                onClick = {
                    viewModel.onIntent(AddVisitIntent.Submit)
                }
            )
        }
    }
}
