/*
 * Coroutine body that calls handlePhoneAndWelcomeScreen on the held view model and finishes when
 * that call returns.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import kotlinx.coroutines.CoroutineScope

internal class NewsfeedFragmentViewModelOnAppearedClosure2x6(
    private val model: NewsfeedFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.handlePhoneAndWelcomeScreen()
    }
}
