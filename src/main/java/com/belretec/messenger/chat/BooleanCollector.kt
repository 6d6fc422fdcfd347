package com.belretec.messenger.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Starts a new job in the component's scope on every emitted value. */
class BooleanCollector(
    private val component: ChatComponent,
    private val customerId: String,
) : FlowCollector<Boolean> {

    /**
     * The emitted value is ignored; every emission, true or false, launches a new start in the
     * component scope without waiting for it.
     */
    override suspend fun emit(value: Boolean) {
        component.scope.launch(block = componentCallLambda(component, customerId))
    }
}
