/*
 * Shows errors in a snackbar from an ErrorResult, a plain string or a paging list's refresh
 * failure, then clears them through a dismiss callback. The paging overload keeps its own error
 * state and feeds it to the ErrorResult overload.
 */
package io.drasalio.core.presentation.base.errors

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.paging.PagingException
import io.drasalio.shared.common.model.ErrorResult

@Composable
fun HandleError(
    result: ErrorResult?,
    hostState: SnackbarHostState,
    onDismiss: () -> Unit
) {
    val errorText = result?.getErrorText()

    // Keyed on the text, so an unchanged message shows only once; onDismiss runs only after
    // showSnackbar returns.
    LaunchedEffect(errorText) {
        errorText?.let {
            hostState.showSnackbar(it)
            onDismiss()
        }
    }
}

@Composable
fun HandleError(
    error: String?,
    hostState: SnackbarHostState,
    onDismiss: () -> Unit
) {
    LaunchedEffect(error) {
        error?.let {
            hostState.showSnackbar(it)
            onDismiss()
        }
    }
}

@Composable
fun <T : Any> HandleError(
    items: LazyPagingItems<T>,
    hostState: SnackbarHostState
) {
    val pagingError = remember { mutableStateOf<ErrorResult?>(null) }

    // Re-runs on each refresh state change; Loading and NotLoading leave the stored error
    // untouched.
    LaunchedEffect(items.loadState.refresh) {
        if (items.loadState.refresh is LoadState.Error) {
            val e = (items.loadState.refresh as LoadState.Error).error
            // Errors that are not PagingException clear the shown error
            pagingError.value = (e as? PagingException)?.error
        }
    }

    HandleError(
        result = pagingError.value,
        hostState = hostState,
        onDismiss = { pagingError.value = null }
    )
}

@Composable
fun ErrorResult.getErrorText(): String =
    remember(this) {
        getMessage()
    }
