/*
 * Suspend callback that applies a form state to the owner fragment's root container first, and
 * then to the refresh button of the error content.
 */
package com.belretec.messenger.chat

class BindContentLambda(
        private val owner: OverviewFragment2
) {
    suspend operator fun invoke(state: FormAction) {
        owner.applyConnectionState(state, owner.binding.rootContainer)
        owner.binding.includeErrorContent.bindRefreshButton(state)
    }
}
