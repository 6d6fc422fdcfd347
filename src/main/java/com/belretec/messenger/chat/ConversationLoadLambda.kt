/*
 * Opens a chat conversation for a view model, either by starting a new one or by reusing a given
 * id, and returns a flow of that conversation's state. It runs as a resumable state machine in
 * `label`: 0 on first entry, 1 after suspending while a conversation starts, 2 after suspending
 * while an existing one refreshes. Once an id is known, it puts a fresh ConversationStore on the
 * view model before launching the collectors in `viewModel.scope`. Both paths end by selecting the
 * conversation and returning the store's state flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConversationLoadLambda(
    private val conversationId: String?,
    private val viewModel: ChatComponent,
    private val language: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    private var label = 0
    /**
     * Keeps the id across the label 2 suspension, because locals are lost when the method returns.
     */
    var resolvedId: String? = null

    /**
     * Builds a new instance with the same captured arguments and ignores `value`, so each call
     * starts from label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return ConversationLoadLambda(
            conversationId,
            viewModel,
            language,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Starts the new instance with a successful Unit result, as a first entry expects.
        return (create(scope, completion as Continuation<*>) as ConversationLoadLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val id: String
        // Resuming after the refresh rethrows any failure and takes the id back from the field.
        if (this.label == 2) {
            result.getOrThrow()
            id = resolvedId as String
        } else {
            val startedId: String
            when (this.label) {
                0 -> {
                    result.getOrThrow()
                    val existingId = conversationId
                    if (existingId == null) {
                        label = 1
                        // Label is set to 1 before the call, so a later resume goes to branch 1
                        // with the new id as its result.
                        val outcome = (suspend { viewModel.startConversationWithRetry(language) })
                            .startCoroutineUninterceptedOrReturn(this)
                        // Passing COROUTINE_SUSPENDED up lets the caller resume this continuation
                        // later.
                        if (outcome === COROUTINE_SUSPENDED) {
                            return outcome
                        }
                        startedId = outcome as String
                    } else {
                        startedId = existingId
                    }
                }
                // Resumed after the start call, where the result holds the new id or rethrows its
                // failure.
                1 -> startedId = result.getOrThrow() as String
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            viewModel.conversationStateHolder =
                ConversationStore(
                    startedId,
                    viewModel.scope,
                    viewModel.attachmentDownloader
                )
            viewModel.scope.launch {
                CollectConversationMessages(
                    viewModel,
                    startedId
                ).collectMessages()
            }
            viewModel.scope.launch { ConversationStateCollector(viewModel).collectUpdates() }
            viewModel.scope.launch { ObserveChangesLambda(viewModel).observeChanges() }
            viewModel.scope.launch { ChatStateCollector2(viewModel).collect() }
            // A new conversation is marked OPEN directly, while a given id such as "c1" refreshes
            // through label 2 instead.
            if (conversationId == null) {
                val conversationStore: ConversationStore =
                    viewModel.conversationStateHolder
                conversationStore.applyState(
                    conversationStore.state.copy(stage = SocketState.OPEN)
                )
            } else {
                resolvedId = startedId
                label = 2
                val outcome = (suspend { viewModel.refreshConversationState(startedId) })
                    .startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            id = startedId
        }
        (viewModel.allConversationsStateHolder as ChatStateStore).selectConversation(
            id
        )
        // Both paths reach this point with the same id, so these observers start only after the
        // conversation is selected.
        viewModel.scope.launch { viewModel.observeMessages(id) }
        viewModel.scope.launch { StateObserverCoroutine(viewModel, id).observe() }
        val conversationStateHolder: ConversationStore =
            viewModel.conversationStateHolder
        // `onEach` is lazy, so PendingNotificationCollector runs once per state only while the
        // returned flow is collected.
        @Suppress("UNCHECKED_CAST")
        return (StateFlowWrapper(conversationStateHolder.stateFlow) as Flow<ConversationState>)
            .onEach { PendingNotificationCollector(viewModel).collect(it) }
    }
}
