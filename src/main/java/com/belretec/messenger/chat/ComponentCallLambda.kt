package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the value over to the component: the start that BooleanCollector
// launches.
fun componentCallLambda(component: ChatComponent, value: String): suspend CoroutineScope.() -> Unit = {
    component.startConversationWithRetry(value)
}
