package io.drasalio.core.presentation.compose.bottomsheetmenu

import androidx.compose.runtime.Composable

// Composable slot of a bottom sheet menu item that renders the given content.
internal class BottomSheetMenuBottomSheetMenuItemClosure1x1(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
