/*
 * Shows the host's paged visit list in a Scaffold with a snackbar host and an optional add button,
 * with an action dialog for the selected visit on top of it. Two one-shot messages reach the
 * snackbar by the same pattern: a state flag or error is read, the view model is told it was
 * handled, and then the snackbar shows. The dialog depends only on state.dialogShowFor; setting it
 * back to null closes it.
 */
package io.drasalio.visitors.presentation.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.collectAsLazyPagingItems
import io.drasalio.android.visitors.R
import io.drasalio.core.presentation.base.errors.getErrorText
import io.drasalio.visitors.presentation.screen.components.visitlist.VisitList
import io.drasalio.visitors.presentation.vm.VisitListIntent
import io.drasalio.visitors.presentation.vm.VisitListViewModel
import io.drasalio.visitors.presentation.vm.VisitMainIntent
import io.drasalio.visitors.presentation.vm.VisitMainViewModel

/**
 * The host's visits by section (active, planned, past). A tap on a visit opens its actions:
 * reschedule and cancel, each as the permissions allow; the add button opens the invitation form.
 * A visit made there is announced here once.
 */
@Composable
fun VisitListScreen(
    viewModel: VisitListViewModel,
    mainViewModel: VisitMainViewModel,
    onAddVisitor: () -> Unit,
    onReschedule: (visitId: String) -> Unit,
) {
    // Appeared is sent once per view model, not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onIntent(VisitListIntent.Appeared)
    }
    val state = viewModel.state
    val pagingItems = state.data.collectAsLazyPagingItems()
    val snackbarHostState = remember { SnackbarHostState() }

    val addedText = stringResource(R.string.title_visitor_message_sent)
    val shouldShowAdded = mainViewModel.state.shouldShowAdded
    // Runs when the flag changes; only a true value reports it as handled, refreshes the paged
    // list so the new visit is fetched, and shows the message.
    LaunchedEffect(shouldShowAdded) {
        if (shouldShowAdded) {
            mainViewModel.onIntent(VisitMainIntent.ShowAddedFlagRegistered)
            pagingItems.refresh()
            snackbarHostState.showSnackbar(addedText)
        }
    }
    val errorText = state.error?.getErrorText()
    // Runs when the error text changes; a non-null text is cleared in the view model and then
    // shown.
    LaunchedEffect(errorText) {
        if (errorText != null) {
            viewModel.onIntent(VisitListIntent.ClearError)
            snackbarHostState.showSnackbar(errorText)
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (state.enableAdd) {
                ExtendedFloatingActionButton(onClick = onAddVisitor) {
                    Text(stringResource(R.string.button_add_visitor))
                }
            }
        },
    ) { padding ->
        androidx.compose.foundation.layout.Box(modifier = Modifier.padding(padding)) {
            VisitList(
                pagingItems = pagingItems,
                onItemClick = { viewModel.onIntent(VisitListIntent.ShowActionDialog(it)) },
            )
        }
    }

    // Returns before the dialog when no visit is selected; the list above is already composed by
    // then.
    val selected = state.dialogShowFor ?: return
    val dismiss = { viewModel.onIntent(VisitListIntent.ShowActionDialog(null)) }
    AlertDialog(
        onDismissRequest = dismiss,
        title = { Text(selected.name) },
        confirmButton = {
            if (state.enableCancel) {
                // Each button dismisses first and then acts. When both enableCancel and
                // enableReschedule are false, the dialog shows only the visit's name and can only
                // be dismissed.
                TextButton(onClick = {
                    dismiss()
                    viewModel.onIntent(VisitListIntent.CancelVisit(selected.id))
                }) { Text(stringResource(R.string.button_cancel_visit)) }
            }
        },
        dismissButton = {
            if (state.enableReschedule) {
                // The visit id is handed to the caller, which opens the reschedule flow.
                TextButton(onClick = {
                    dismiss()
                    onReschedule(selected.id)
                }) { Text(stringResource(R.string.button_reschedule)) }
            }
        },
    )
}
