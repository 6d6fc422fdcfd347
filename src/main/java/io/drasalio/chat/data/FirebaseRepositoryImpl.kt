/*
 * Wraps chat storage in Firebase and returns each outcome as a Result: Firestore reads, writes and
 * snapshot listeners, plus calls to Firebase callable functions. Every public method runs its work
 * through runCatchingFirebase, which checks the stored user id before handing the block to
 * runCatchingNetwork. Per-user conversation documents sit under users/{userId}/conversations, and
 * shared messages sit under conversations/{conversationId}/messages. Observe methods hand back a
 * Flow built by snapshotAsFlow. Callable-function methods read a conversation_id out of the map
 * the function returns.
 */
package io.drasalio.chat.data

import co.touchlab.kermit.Logger
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.functions.FirebaseFunctions
import io.drasalio.chat.data.model.firestore.ConversationDto
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.core.domain.errors.ChatErrorResult
import io.drasalio.core.extensions.asDeferred
import io.drasalio.core.extensions.await
import io.drasalio.core.extensions.snapshotAsFlow
import io.drasalio.core.extensions.updateAwait
import io.drasalio.shared.common.infrastructure.error.OtherErrorResult
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

/**
 * settings is read again on every call, so each operation uses whichever user id is stored at that
 * moment.
 */
class FirebaseRepositoryImpl(
    private val firestore: FirebaseFirestore,
    private val functions: FirebaseFunctions,
    internal val settings: SettingsRepository,
) : FirebaseRepository {

    override suspend fun observeConversations(): Result<Flow<QuerySnapshot>> =
        runCatchingFirebase {
            // runCatchingFirebase has already turned a null or blank id into UnknownError. This
            // branch returns UserNotLoggedIn only if the id becomes null between the two reads.
            val userId = settings.userId ?: return@runCatchingFirebase Result.Error(
                SpaceErrorResult.UserNotLoggedIn
            )

            val query =
                firestore.collection("users")
                    .document(userId)
                    .collection("conversations")
                    .orderBy("lastMessage.createdAt", Query.Direction.DESCENDING)

            val flow = query.snapshotAsFlow()
            Result.Success(flow)
        }

    override suspend fun getConversationById(conversationId: String): Result<ConversationDto> =
        runCatchingFirebase {
            val userId = settings.userId ?: return@runCatchingFirebase Result.Error(
                SpaceErrorResult.UserNotLoggedIn
            )
            val task = firestore.collection("users")
                .document(userId)
                .collection("conversations")
                .document(conversationId)
                .get()
            val snapshot = task.await()
            // Firestore's toObject returns null when the document does not exist, so a missing
            // conversation becomes InvalidConversationId rather than an exception.
            val conversation = snapshot.toObject(ConversationDto::class.java)
            conversation?.let {
                Result.Success(it)
            } ?: Result.Error(ChatErrorResult.InvalidConversationId)
        }

    override suspend fun createConversation(
        interlocutorIdList: List<String>,
        name: String?
    ): Result<String> = runCatchingFirebase {
        // The function receives the participant ids under "users". A null name is still sent, as a
        // null value.
        val task = functions.getHttpsCallable("createConversation")
            .call(
                mapOf(
                    "users" to interlocutorIdList,
                    "name" to name
                )
            )
            .continueWith { task ->
                val result = task.result?.data as Map<*, *>
                // The function's answer is expected to be a map. A missing or non-string
                // conversation_id yields null, which the check below turns into UnknownError.
                result["conversation_id"] as? String
            }
        val id = task.asDeferred().await()
        if (id != null) {
            Result.Success(id)
        } else {
            Result.Error(SpaceErrorResult.UnknownError)
        }
    }

    /**
     * The return type is inferred from Result.Success(Unit).
     */
    override suspend fun deleteConversation(conversationId: String) = runCatchingFirebase {
        val deleteTask = functions.getHttpsCallable("deleteConversation")
            .call(mapOf("conversationId" to conversationId))
            .continueWith { it.result }
        // Waits only for the call to finish or fail; whatever the function returns is discarded.
        deleteTask.asDeferred().await()
        Result.Success(Unit)
    }

    override suspend fun hideConversation(conversationId: String): Result<String> =
        runCatchingFirebase {
            val task = functions.getHttpsCallable("hideConversation")
                .call(
                    mapOf("conversationId" to conversationId)
                )
                .continueWith { task ->
                    val result = task.result?.data as Map<*, *>
                    result["conversation_id"] as? String
                }
            val id = task.asDeferred().await()
            if (id != null) {
                Result.Success(id)
            } else {
                // A null id is reported as ItemNotFound carrying the id the caller asked to hide.
                Result.Error(OtherErrorResult.ItemNotFound(conversationId))
            }
        }

    override suspend fun muteConversation(conversationId: String, mute: Boolean): Result<String> =
        runCatchingFirebase {
            // The mute flag is sent as a boolean beside the conversation id, and the same
            // conversation_id extraction as hideConversation follows.
            val task = functions.getHttpsCallable("muteConversation")
                .call(
                    mapOf(
                        "conversationId" to conversationId,
                        "mute" to mute
                    )
                )
                .continueWith { task ->
                    val result = task.result?.data as Map<*, *>
                    result["conversation_id"] as? String
                }
            val id = task.asDeferred().await()
            if (id != null) {
                Result.Success(id)
            } else {
                // As in hideConversation, a response without a string conversation_id is treated
                // as the conversation not being found.
                Result.Error(OtherErrorResult.ItemNotFound(conversationId))
            }
        }

    /**
     * Firestore update fails on a document that does not exist, so this never creates a per-user
     * conversation entry.
     */
    override suspend fun updateUnreadConversationsCount(conversationId: String, count: Long) =
        runCatchingFirebase {
            val userId = settings.userId ?: return@runCatchingFirebase Result.Error(
                SpaceErrorResult.UserNotLoggedIn
            )
            val task = firestore.collection("users")
                .document(userId)
                .collection("conversations")
                .document(conversationId)
                .update("unreadCount", count)
                .continueWith { it.result }
            // A failed write throws here, and that exception leaves the block before Success is
            // reached.
            task.await()
            Result.Success(Unit)
        }

    /**
     * Watches the user's own conversation document, which holds fields such as unreadCount, not
     * the shared message list.
     */
    override suspend fun observeUserMessages(conversationId: String): Result<Flow<DocumentSnapshot>> =
        runCatchingFirebase {
            val userId = settings.userId ?: return@runCatchingFirebase Result.Error(
                SpaceErrorResult.UserNotLoggedIn
            )
            val query = firestore.collection("users")
                .document(userId)
                .collection("conversations")
                .document(conversationId)

            val flow = query.snapshotAsFlow()
            Result.Success(flow)
        }

    override suspend fun observeMessages(conversationId: String): Result<Flow<QuerySnapshot>> =
        runCatchingFirebase {
            // The shared messages path needs no user id, yet runCatchingFirebase still refuses to
            // run when no user id is stored.
            val query =
                firestore.collection("conversations")
                    .document(conversationId)
                    .collection("messages")
                    .orderBy("createdAt", Query.Direction.DESCENDING)

            // Newest messages come first because of the descending createdAt order.
            val flow = query.snapshotAsFlow()
            Result.Success(flow)
        }

    override suspend fun sendMessage(
        conversationId: String,
        message: MessageDto
    ): Result<Unit> = runCatchingFirebase {
        val task =
            firestore.collection("conversations")
                .document(conversationId)
                .collection("messages")
                .add(message)
                .continueWith { it.result }
        task.await()
        Result.Success(Unit)
    }

    override suspend fun resetUnreadCount(conversationId: String): Result<Unit> =
        runCatchingFirebase {
            val userId = settings.userId ?: return@runCatchingFirebase Result.Error(
                SpaceErrorResult.UserNotLoggedIn
            )

            // unreadCount is written as 0L, a Long, to match the Long that
            // updateUnreadConversationsCount writes.
            firestore.collection("users")
                .document(userId)
                .collection("conversations")
                .document(conversationId)
                .updateAwait(
                    mapOf(
                        "unreadCount" to 0L
                    )
                )
            Result.Success(Unit)
        }

    override suspend fun reportMessage(message: MessageDto, reason: String): Result<Unit> =
        runCatchingFirebase(FirebaseRepositoryImplReportMessageClosure2(message, this, reason))

    /**
     * Gate shared by every operation. With no usable user id, the block is never invoked.
     */
    internal suspend fun <R> runCatchingFirebase(
        block: suspend () -> Result<R>
    ): Result<R> {
        // A blank id such as "  " counts as missing, just like null.
        if (settings.userId.isNullOrBlank()) {
            // A fresh IllegalStateException is logged only to record a stack trace; it is never
            // thrown.
            Logger.withTag("FirebaseRepositoryImpl")
                .e(IllegalStateException()) { "user id is empty!" }
            return Result.Error(SpaceErrorResult.UnknownError)
        }
        // Exceptions thrown by the block, such as failed tasks, are left to runCatchingNetwork to
        // turn into a Result.
        return runCatchingNetwork(block = block)
    }

}
