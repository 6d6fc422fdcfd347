// Stand-in for the chat's Cloud Functions and Firestore triggers (the chat backend, which can't be
// had): served in this process through the Functions stand-in's registry, over the Firestore
// stand-in. The caller is the user signed in to the Firebase Auth stand-in.
// - createConversation {users, name}: a conversation of the caller and the users; each participant
//   gets an entry under users/{uid}/conversations/{id}. Answers {conversation_id}.
// - hideConversation {conversationId}: the caller leaves it (their entry goes, the others' lists
//   of participants lose them). deleteConversation: the caller's entry goes.
// - muteConversation {conversationId, mute}: the caller's entry is (un)muted and the caller is
//   added to (removed from) every entry's list of muted participants.
// - a message added to conversations/{id}/messages becomes each entry's lastMessage, and counts
//   as unread for every participant but its sender.
package functions

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import java.util.concurrent.ConcurrentHashMap

object ChatFunctions {
    private val firestore get() = FirebaseFirestore.getInstance()
    private val triggers = ConcurrentHashMap<String, ListenerRegistration>()

    fun register() {
        FirebaseFunctions.register("createConversation") { data -> createConversation(data.asMap()) }
        FirebaseFunctions.register("hideConversation") { data -> hideConversation(data.asMap()) }
        FirebaseFunctions.register("deleteConversation") { data -> deleteConversation(data.asMap()) }
        FirebaseFunctions.register("muteConversation") { data -> muteConversation(data.asMap()) }
    }

    /** The stand-in's reads and writes are done when they return (so this may run on the main thread). */
    private fun <T> done(task: Task<T>): T = if (task.isSuccessful) task.result else throw task.exception!!

    private fun caller(): String = FirebaseAuth.getInstance().currentUser?.uid
        ?: throw FirebaseFunctionsException("UNAUTHENTICATED", FirebaseFunctionsException.Code.UNAUTHENTICATED, null)

    private fun Any?.asMap(): Map<*, *> = this as? Map<*, *>
        ?: throw FirebaseFunctionsException("INVALID_ARGUMENT", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)

    private fun Map<*, *>.conversationId(): String = this["conversationId"] as? String
        ?: throw FirebaseFunctionsException("INVALID_ARGUMENT", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)

    private fun entry(userId: String, conversationId: String) =
        firestore.collection("users").document(userId).collection("conversations").document(conversationId)

    private fun participants(conversationId: String): List<String> =
        @Suppress("UNCHECKED_CAST")
        (done(firestore.collection("conversations").document(conversationId).get())["participants"] as? List<String>)
            ?: throw FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null)

    private fun createConversation(data: Map<*, *>): Map<String, Any?> {
        val caller = caller()
        val users = (data["users"] as? List<*>)?.filterIsInstance<String>().orEmpty()
        if (users.isEmpty()) throw FirebaseFunctionsException("INVALID_ARGUMENT", FirebaseFunctionsException.Code.INVALID_ARGUMENT, null)
        val participants = (listOf(caller) + users).distinct()
        val name = data["name"] as? String
        val conversation = firestore.collection("conversations").document(null)
        done(conversation.set(mapOf("participants" to participants, "name" to name)))
        participants.forEach { userId ->
            done(
                entry(userId, conversation.id).set(
                    mapOf("participants" to participants, "name" to name, "muted" to emptyList<String>(), "unreadCount" to 0L)
                )
            )
        }
        listenToMessages(conversation.id)
        return mapOf("conversation_id" to conversation.id)
    }

    private fun hideConversation(data: Map<*, *>): Map<String, Any?> {
        val caller = caller()
        val id = data.conversationId()
        val remaining = participants(id) - caller
        done(firestore.collection("conversations").document(id).update("participants", remaining))
        done(entry(caller, id).delete())
        remaining.forEach { done(entry(it, id).update("participants", remaining)) }
        return mapOf("conversation_id" to id)
    }

    private fun deleteConversation(data: Map<*, *>): Map<String, Any?> {
        val id = data.conversationId()
        done(entry(caller(), id).delete())
        return mapOf("conversation_id" to id)
    }

    private fun muteConversation(data: Map<*, *>): Map<String, Any?> {
        val caller = caller()
        val id = data.conversationId()
        val mute = data["mute"] == true
        done(entry(caller, id).update("notificationsMuted", mute))
        participants(id).forEach { userId ->
            val snapshot = entry(userId, id).get().result
            if (!snapshot.exists()) return@forEach
            val muted = (snapshot["muted"] as? List<*>)?.filterIsInstance<String>().orEmpty() - caller
            done(entry(userId, id).update("muted", if (mute) muted + caller else muted))
        }
        return mapOf("conversation_id" to id)
    }

    /** The trigger on a conversation's new messages. */
    private fun listenToMessages(conversationId: String) {
        triggers[conversationId] = firestore.collection("conversations").document(conversationId).collection("messages")
            .addSnapshotListener { snapshot, _ ->
                snapshot?.documentChanges?.filter { it.type == DocumentChange.Type.ADDED }?.forEach { change ->
                    val message = change.document.data
                    val sender = message["senderId"] as? String
                    participants(conversationId).forEach { userId ->
                        val entry = entry(userId, conversationId)
                        val current = entry.get().result
                        if (!current.exists()) return@forEach
                        val unread = (current.getLong("unreadCount") ?: 0L) + if (userId == sender) 0L else 1L
                        done(entry.update("lastMessage", message, "unreadCount", unread))
                    }
                }
            }
    }
}
