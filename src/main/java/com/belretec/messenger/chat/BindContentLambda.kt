package com.belretec.messenger.chat

class BindContentLambda(
        private val owner: OverviewFragment2
) {
    suspend operator fun invoke(state: FormAction) {
        // The event is applied both to the root frame layout and to the error content view.
        TextStyler.applyEvent(owner, state, owner.binding.frameLayoutRoot)
        TextStyler.applyEvent(owner.binding.includeErrorContent, state)
    }
}
