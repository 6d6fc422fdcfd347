@file:JvmName("PreviewWrapperKt")

package io.drasalio.core.presentation.compose.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.AppTheme

/** Shows a screen in the app theme on its background, as the previews see it. */
@Composable
fun PreviewWrapperScreen(content: @Composable () -> Unit) {
    AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
        Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            content()
        }
    }
}

/** Shows components one under the other in the app theme. */
@Composable
fun PreviewWrapperColumn(content: @Composable ColumnScope.() -> Unit) {
    AppTheme(drasalioColors = { isDark -> getDrasalioColors(isDark) }) {
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.background), content = content)
    }
}
