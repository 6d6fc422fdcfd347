/*
 * Wraps one call to the model's loadServices in a suspend function value that takes a
 * CoroutineScope.
 */
package io.drasalio.services.presentation.services

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the services for ServicesViewModel asynchronously.
 */
internal class ServicesViewModelInitializeServicesDeferredClosure2x1(
    private val model: ServicesViewModel
) : suspend (CoroutineScope) -> List<ServiceViewItem>? {
    /**
     * The scope goes unused; any error from loadServices reaches the caller unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ServiceViewItem>? {
        return model.loadServices()
    }
}
