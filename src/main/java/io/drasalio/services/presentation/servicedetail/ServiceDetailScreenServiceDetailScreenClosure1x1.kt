/*
 * Renders the top bar title as the loaded service's name in upper case, or as an empty title while
 * service is null.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.runtime.Composable
import io.drasalio.shared.common.presentation.topbar.TopAppBarTitle

internal class ServiceDetailScreenServiceDetailScreenClosure1x1(private val state: ServiceDetailState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBarTitle(title = (state.service?.serviceName ?: "").uppercase())
    }
}
