/*
 * Supplies the top bar navigation content: a back arrow whose tap sends the back intent to the
 * given intent handler.
 */
package io.drasalio.services.presentation.list

import androidx.compose.runtime.Composable

import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

internal class CommonListScreenCommonListScreenClosure1x2(
    private val onIntent: (CommonListIntent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBarBackArrow { onIntent(CommonListIntent.OnBackTapped) }
    }
}
