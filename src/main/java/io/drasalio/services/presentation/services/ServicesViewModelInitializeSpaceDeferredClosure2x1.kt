/*
 * Wraps one call to the model's getSpaceDetail in a suspend function value that yields a nullable
 * pair.
 */
package io.drasalio.services.presentation.services

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the space detail for ServicesViewModel asynchronously.
 */
internal class ServicesViewModelInitializeSpaceDeferredClosure2x1(
    private val model: ServicesViewModel
) : suspend (CoroutineScope) -> Pair<String?, String?>? {
    /**
     * The scope goes unused; the pair, or null, is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): Pair<String?, String?>? {
        return model.getSpaceDetail()
    }
}
