/*
 * Supplies the top bar title. It resolves the state's title string resource and shows it in upper
 * case.
 */
package io.drasalio.services.presentation.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.drasalio.shared.common.presentation.topbar.TopAppBarTitle

internal class CommonListScreenCommonListScreenClosure1x1(
    private val state: CommonListState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // uppercase() ignores the locale, so the casing of the title does not follow the device
        // language.
        TopAppBarTitle(
            text = stringResource(state.title).uppercase()
        )
    }
}
