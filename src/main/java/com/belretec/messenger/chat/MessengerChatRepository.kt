/*
 * Gives the chat its data access. It starts a conversation under a time limit, fetches a
 * conversation's messages with the session token, uploads files as multipart requests, and trims
 * the stored list of unsent messages. All three unsent-message edits follow the same pattern. Each
 * one loads the whole list, filters it, serializes it with the storage adapter and writes it
 * synchronously under "unsent_messages", replacing the previous list.
 */
package com.belretec.messenger.chat

import android.net.Uri
import com.belretec.entities.domain.AttachmentInfo
import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.chat.data.network.FileUploadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class MessengerChatRepository(
    internal val socketComponent: SocketComponent,
    private val buildInfoProvider: Helpers,
    private val fileUploadService: FileUploadService,
    private val fileManager: FieldMarker,
    private val authRepository: SessionRepository,
    private val chatService: ChatService,
    internal val unsentMessagesStorage: UnsentMessageStore,
    dispatchersProvider: DispatcherProvider,
) : CommandMarker {
    /**
     * With SupervisorJob, a failing child coroutine cancels neither the scope nor its other
     * children.
     */
    internal val scope = CoroutineScope(dispatchersProvider.ioDispatcher + SupervisorJob())

    /**
     * If loading takes longer than 10000 ms, withTimeout throws TimeoutCancellationException to
     * the caller.
     */
    suspend fun requestWithTimeout(language: String) = withTimeout(10000) {
        FirstStateLoader2(
            source = this@MessengerChatRepository,
            filter = StartConversation(buildInfoProvider.bundleInfo(), language),
        ).load()
    }

    suspend fun fetchConversationMessages(conversationId: String): List<BaseEntity2>? {
        val sessionToken = authRepository.getSessionToken()
        if (sessionToken == null) {
            Logger.log(6, "Session token is null, can't fetch conversation state", null, null)
            return null
        }

        val messages = chatService.getConversationState(conversationId, sessionToken).items.mapNotNull { item ->
            item?.toDomain()
        }

        return messages
    }

    // Drops the stored unsent messages that the received conversation already accounts for
    fun clearUnsentMessages(messages: List<BaseEntity2>?, conversationId: String) {
        if (messages == null) return
        // Once the conversation has ended, every stored entry for it is dropped, whether delivered
        // or not. For example, entries for A, A and B with an ended event for A leave only B.
        if (messages.any { it is ConversationEndedEvent }) {
            val remainingMessages = unsentMessagesStorage.loadUnsentMessages().filter {
                it.conversationId != conversationId
            }
            val json = unsentMessagesStorage.adapter.toJson(remainingMessages)
            unsentMessagesStorage.prefs.edit().putString("unsent_messages", json).commit()
            return
        }
        // Ids of text messages sent by the user are matched against each entry's
        // outgoingMessage.content, in every conversation. For example, delivered "m1" with stored
        // "m1" and "m2" leaves "m2".
        val deliveredIds = messages.filterIsInstance<TextMessage>().filter { it.sender is UserSender }.map { it.messageId }
        val remainingMessages = unsentMessagesStorage.loadUnsentMessages().filter {
            it.outgoingMessage.content !in deliveredIds
        }
        val json = unsentMessagesStorage.adapter.toJson(remainingMessages)
        unsentMessagesStorage.prefs.edit().putString("unsent_messages", json).commit()
    }

    suspend fun uploadFile(uri: Uri): List<AttachmentInfo> {
        // A missing token is logged and thrown as IllegalStateException before the file is opened.
        val sessionToken = authRepository.getSessionToken()
            ?: run {
                Logger.log(4, "Session token is null, can't upload file", javaClass.name, null)
                throw IllegalStateException("Session token is null, can't upload file")
            }
        return try {
            val file = withContext(Dispatchers.IO) { fileManager.open(uri) }
            val body: RequestBody = file.asRequestBody()
            // The multipart field is named "file" and carries the opened file's name.
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            fileUploadService.uploadFile(
                "Bearer $sessionToken",
                "https://messenger-files.example/v1/files",
                part,
            )
        } catch (e: Exception) {
            // The failure is logged and then rethrown, so the caller sees the original exception.
            Logger.log(4, "Failed to upload file: ${e.message}", javaClass.name, null)
            throw e
        }
    }

    fun removeUnsentMessage(messageId: String) {
        // Uses the same matching as clearUnsentMessages and removes every entry whose content
        // equals messageId.
        val updatedMessages = unsentMessagesStorage.loadUnsentMessages().filter {
            it.outgoingMessage.content != messageId
        }
        val json = unsentMessagesStorage.adapter.toJson(updatedMessages)
        unsentMessagesStorage.prefs.edit().putString("unsent_messages", json).commit()
    }
}
