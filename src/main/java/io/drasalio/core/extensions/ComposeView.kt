@file:JvmName("ComposeViewKt")

package io.drasalio.core.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.AppTheme

/** Shows [content] in the app theme, for as long as the view's lifecycle owner lives. */
fun ComposeView.setContentAndSetup(content: @Composable () -> Unit) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
            content()
        }
    }
}
