/*
 * Resolves a Throwable's display message through the core errorMessage extension, injecting Gson
 * and AppResources from Koin and remembering the result until any of them changes.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage as exceptionErrorMessage
import io.drasalio.core.resources.AppResources
import org.koin.compose.koinInject

@Composable
fun Throwable.errorMessage(
    gson: Gson = koinInject(),
    resources: AppResources = koinInject(),
): String = remember(this, gson, resources) {
    this@errorMessage.exceptionErrorMessage(gson, resources)
}
