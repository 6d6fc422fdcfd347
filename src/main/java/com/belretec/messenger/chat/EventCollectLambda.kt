/*
 * Collects the socket's event stream filtered to eventClass and hands each emission to a
 * FlagSettingCollector built from found and onMatch.
 */
package com.belretec.messenger.chat

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

class EventCollectLambda(
    private val eventClass: KClass<*>?,
    private val holder: ChatComponent,
    private val found: Ref.BooleanRef,
    private val onMatch: () -> Unit
) {
    suspend fun run() {
        // If eventClass is null, nothing is collected. The cast throws unless wrappedSocket is a
        // SocketClient.
        eventClass?.let {
            (TypedFlowWrapper(
                TypedFlow(
                    (holder.socketComponent.wrappedSocket as SocketClient).events,
                    it
                )
            ) as Flow<ConversationEndedEvent>).collect(
                FlagSettingCollector(
                    flag = found,
                    onEmit = onMatch
                )
            )
        }
    }
}
