/*
 * Dispatches events from the box detail screen. Errors and copy confirmations become snackbar work
 * launched on the given scope, back navigation calls the supplied callback, and a copy request
 * puts the event's code on the clipboard.
 */
package io.drasalio.bringme.presentation

import android.content.ClipData
import android.os.Build
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import io.drasalio.shared.feature.packages.bringme.presentation.screen.detail.BringmeDetailEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BringmeBoxDetailRouteBringmeBoxDetailRouteClosure2x1x1(
    private val scope: CoroutineScope,
    private val onBackPressed: () -> Unit,
    private val clipboardTextLabel: String,
    private val clipboardManager: Clipboard,
    private val snackbarHostState: SnackbarHostState,
    private val copiedToClipboardConfirmationText: String,
) : suspend (BringmeDetailEvent) -> Unit {

    /**
     * Snackbar work is launched on scope rather than run here, so invoke returns without waiting
     * for it.
     */
    override suspend fun invoke(event: BringmeDetailEvent) {
        when (event) {
            is BringmeDetailEvent.Error ->
                scope.launch(block = BringmeBoxDetailRouteBringmeBoxDetailRouteClosure2x1x1x1(snackbarHostState, event))
            BringmeDetailEvent.GoBack ->
                onBackPressed()
            is BringmeDetailEvent.CopyCodeToClipboard -> {
                // The clip's label is clipboardTextLabel and its text is the code carried by the
                // event.
                val clipData = ClipData.newPlainText(clipboardTextLabel, event.code)
                clipboardManager.setClipEntry(ClipEntry(clipData))

                // show the confirmation snackbar only below Android 13 (Tiramisu)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and later the system shows its own clipboard confirmation, so
                    // a snackbar there would duplicate it.
                    scope.launch(
                        block = BringmeBoxDetailRouteBringmeBoxDetailRouteClosure2x1x1x2(
                            snackbarHostState,
                            copiedToClipboardConfirmationText,
                        ),
                    )
                }
                // An if without else can't be the value of a when branch used as an expression, so
                // the block ends in Unit.
                Unit
            }
        }.let { /* require [when] to be exhaustive */ }
    }
}
