/*
 * Suspending block that collects the fragment view model's suggestionsState with collectLatest and
 * runs an ActionForwarder for each emitted value.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CollectFrontPageLambda(
    private val fragment: ElevioBoardFragment2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.suggestionsState.collectLatest { ActionForwarder(fragment, it).run() }
    }
}
