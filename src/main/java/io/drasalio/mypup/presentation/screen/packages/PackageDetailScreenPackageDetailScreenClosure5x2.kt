/*
 * Renders the package detail content inside a box. It pads the content by the given padding values
 * and wires its unlock action to send PackageIntent.Unlock to the view model.
 */
package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.drasalio.mypup.presentation.viewmodel.PackageDetailViewModel
import io.drasalio.mypup.presentation.viewmodel.PackageIntent
import io.drasalio.mypup.presentation.viewmodel.PackageState

internal class PackageDetailScreenPackageDetailScreenClosure5x2(
    private val state: PackageState,
    private val viewModel: PackageDetailViewModel,
    private val paddingValues: PaddingValues,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        // The callback is remembered with viewModel as its key, so recompositions reuse the same
        // lambda instance, and only a different view model creates a new one.
        val onUnlock = remember(viewModel) { { viewModel.onIntent(PackageIntent.Unlock) } }

        PackageDetailContent(
            state = state,
            onUnlock = onUnlock,
            modifier = Modifier.padding(paddingValues),
        )
    }
}
