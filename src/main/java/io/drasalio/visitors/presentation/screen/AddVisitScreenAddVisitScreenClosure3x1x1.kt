/*
 * Suspending block that shows the empty-field error text in a snackbar. The text is looked up
 * through the captured context each time the block runs.
 */
package io.drasalio.visitors.presentation.screen

import android.content.Context

import androidx.compose.material3.SnackbarHostState

import io.drasalio.android.visitors.R

import kotlinx.coroutines.CoroutineScope

internal class AddVisitScreenAddVisitScreenClosure3x1x1(
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is unused.
        snackbarHostState.showSnackbar(context.getString(R.string.error_field_empty))
    }
}
