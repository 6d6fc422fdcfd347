/*
 * Checks, under Robolectric, the query and listener behaviour the chat relies on. The first test
 * writes conversation documents, then watches an ordered listener and a filtered listener as
 * updates and a listener removal happen. The second test adds a message object and reads it back
 * through a listener, a get and a transaction. Listener callbacks run on the main looper, so every
 * write is followed by idle() before the collected snapshots are checked.
 */
package com.google.firebase.firestore

import android.os.Looper
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/**
 * The chat reads its conversation list and unread count through Firestore queries and snapshot
 * listeners, and writes messages with server timestamps: the in-memory Firestore must order,
 * filter and report changes as the chat expects.
 */
@RunWith(RobolectricTestRunner::class)
class FirestoreChatQueriesTest {
    private val db = FirebaseFirestore.getInstance()
    /**
     * nanoTime gives each test instance its own path under users/, so documents written by other
     * tests do not show up in these queries.
     */
    private val user = "user-${System.nanoTime()}"

    private fun conversations() = db.collection("users").document(user).collection("conversations")

    /**
     * Runs queued main-looper work; without it, the listener callbacks queued by a write would not
     * have run when the assertions read the lists.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun conversationListIsOrderedByLastMessageAndReportsChanges() {
        conversations().document("a").set(mapOf("lastMessage" to mapOf("createdAt" to Timestamp(Date(1000))), "unreadCount" to 0))
        conversations().document("b").set(mapOf("lastMessage" to mapOf("createdAt" to Timestamp(Date(2000))), "unreadCount" to 2))
        // 'draft' has no lastMessage, so the ordered query leaves it out, while the filter (5 > 0)
        // counts it: a has 0, so the first count is b plus draft = 2.
        conversations().document("draft").set(mapOf("unreadCount" to 5))
        val snapshots = ArrayList<QuerySnapshot>()
        val unread = ArrayList<Int>()
        // Kept so the listener can be removed later, which shows that removal stops further
        // snapshots.
        val list = conversations().orderBy("lastMessage.createdAt", Query.Direction.DESCENDING)
            .addSnapshotListener { value, _ -> snapshots += value!! }
        // The bound is a Long; each delivered snapshot appends only its match count, so the list
        // grows by one entry per snapshot.
        conversations().whereGreaterThan("unreadCount", 0L).addSnapshotListener { value, _ -> unread += value!!.documents.size }
        idle()

        // documents without the ordered field are left out; newest first
        assertEquals(listOf("b", "a"), snapshots.single().map { it.id })
        assertTrue(snapshots.single().documentChanges.all { it.type == DocumentChange.Type.ADDED })
        assertEquals(listOf(2), unread)

        // The dotted path replaces only createdAt inside lastMessage. At 3000 > 2000, a moves
        // first, and unreadCount 1 brings a into the filter: a, b and draft give 3.
        conversations().document("a").update(mapOf("lastMessage.createdAt" to Timestamp(Date(3000)), "unreadCount" to 1L))
        idle()
        assertEquals(listOf("a", "b"), snapshots.last().map { it.id })
        assertEquals(listOf("a" to DocumentChange.Type.MODIFIED), snapshots.last().documentChanges.map { it.document.id to it.type })
        assertEquals(listOf(2, 3), unread)

        // After removal the ordered listener gets nothing more, so snapshots stays at two, while
        // the filter listener reports b leaving: 3 - 1 = 2.
        list.remove()
        conversations().document("b").update("unreadCount", 0L)
        idle()
        assertEquals(2, snapshots.size)
        assertEquals(listOf(2, 3, 2), unread)

        // an update needs the document; the failure comes back through the task
        val missing = conversations().document("missing").update("unreadCount", 0L)
        // The exception is read straight off the returned task with no idle(), so the failure must
        // already be set when update returns.
        assertEquals(FirebaseFirestoreException.Code.NOT_FOUND, (missing.exception as FirebaseFirestoreException).code)
    }

    class Message(val senderId: String = "", val text: String? = null, @ServerTimestamp var createdAt: Timestamp? = null) {
        /**
         * Excluded from mapping, so the id set before add is not written, as the later contains
         * check asserts.
         */
        @Exclude
        var id: String? = null
    }

    @Test
    fun addedMessagesGetServerTimestampsAndReadBackAsObjects() {
        val messages = db.collection("conversations").document(user).collection("messages")
        val changes = ArrayList<List<DocumentChange>>()
        // Each delivered snapshot appends its change list, so changes.last() is always the newest
        // delta.
        messages.orderBy("createdAt", Query.Direction.DESCENDING).limit(1000).addSnapshotListener { value, _ -> changes += value!!.documentChanges }
        val added = messages.add(Message(senderId = "u1", text = "hi").apply { id = "ignored" })
        idle()

        // result is read without waiting; the idle() above must have let add complete.
        val reference = added.result
        val stored = reference.get().result
        assertTrue(stored["createdAt"] is Timestamp)
        assertTrue(!stored.contains("id"))
        // The latest delta holds only the added message; toObject fills fields by name.
        val message = changes.last().single().document.toObject(Message::class.java)
        assertEquals("u1" to "hi", message.senderId to message.text)
        assertNotNull(message.createdAt)

        // a transaction reads the document and writes back in one step
        val transaction = db.runTransaction { t ->
            val snapshot = t.get(reference)
            t.update(reference, mapOf("text" to snapshot.getString("text") + "!"))
            // The transaction returns null; only its write matters.
            null
        }
        // The transaction is not finished by idling the main looper, so the test polls until the
        // task completes. It then idles so the listener delivers the modified document.
        while (!transaction.isComplete) Thread.sleep(5)
        idle()
        assertEquals("hi!", changes.last().single().document.getString("text"))
        assertEquals(DocumentChange.Type.MODIFIED, changes.last().single().type)
    }
}
