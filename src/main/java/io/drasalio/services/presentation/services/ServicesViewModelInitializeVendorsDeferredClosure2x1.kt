/*
 * Wraps one call to the model's loadVendors in a suspend function value that takes a
 * CoroutineScope.
 */
package io.drasalio.services.presentation.services

import io.drasalio.services.presentation.uiModel.ServiceViewItem
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the vendors for ServicesViewModel asynchronously.
 */
internal class ServicesViewModelInitializeVendorsDeferredClosure2x1(
    private val model: ServicesViewModel
) : suspend (CoroutineScope) -> List<ServiceViewItem>? {
    /**
     * The scope goes unused; the list, or null, comes back from loadVendors unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ServiceViewItem>? {
        return model.loadVendors()
    }
}
