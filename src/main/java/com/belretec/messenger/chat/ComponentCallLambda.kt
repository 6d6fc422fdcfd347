package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the value over to the component.
fun componentCallLambda(component: ChatComponent, value: String): suspend CoroutineScope.() -> Unit = {
    ChatComponent.handle(component, value)
}
