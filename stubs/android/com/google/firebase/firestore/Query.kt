// Stand-in for com.google.firebase:firebase-firestore (Query, CollectionReference,
// DocumentReference), which no registry here serves. See FirebaseFirestore.kt.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import kotlin.concurrent.withLock

/** The documents of a collection that pass the filters, in order, up to the limit. */
open class Query internal constructor(
    val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Filter> = emptyList(),
    private val orders: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long = -1,
) {
    enum class Direction { ASCENDING, DESCENDING }

    internal class Filter(val field: String, val test: (Int) -> Boolean, val value: Any?, val inequality: Boolean)

    /** Documents whose field holds a value of the same kind that sorts after the given one. */
    fun whereGreaterThan(field: String, value: Any): Query =
        Query(firestore, collectionPath, filters + Filter(field, { it > 0 }, Values.encode(value), true), orders, limit)

    fun orderBy(field: String): Query = orderBy(field, Direction.ASCENDING)

    fun orderBy(field: String, direction: Direction): Query =
        Query(firestore, collectionPath, filters, orders + (field to direction), limit)

    fun limit(limit: Long): Query {
        require(limit > 0) { "Invalid Query. Query limit ($limit) is invalid. Limit must be positive." }
        return Query(firestore, collectionPath, filters, orders, limit)
    }

    /**
     * The query runs at once under the store lock, and the task comes back already complete. The
     * Firestore SDK instead completes it later, off the calling thread.
     */
    fun get(): Task<QuerySnapshot> = firestore.store.lock.withLock {
        val documents = run()
        com.google.android.gms.tasks.Tasks.forResult(
            QuerySnapshot(this, documents, documents.mapIndexed { i, doc -> DocumentChange(DocumentChange.Type.ADDED, doc, -1, i) }),
        )
    }

    /** The listener gets the results now and again after each write that changes them. */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val query = this
        return firestore.store.listen(object : Store.Watch() {
            private var last: List<QueryDocumentSnapshot>? = null

            override fun check() {
                val now = run()
                val before = last
                if (before != null && before.map { it.id to it.data } == now.map { it.id to it.data }) return
                last = now
                val changes = diff(before.orEmpty(), now)
                FirebaseFirestore.main.post { if (active) listener.onEvent(QuerySnapshot(query, now, changes), null) }
            }
        })
    }

    /**
     * Each index is a position in the whole before or now list. The Firestore SDK instead gives
     * each index as if every earlier change in the list had already been applied. For example,
     * with before [a, b, c] and now [c], this gives REMOVED b at index 1, where the SDK gives 0.
     */
    private fun diff(before: List<QueryDocumentSnapshot>, now: List<QueryDocumentSnapshot>): List<DocumentChange> {
        val changes = ArrayList<DocumentChange>()
        val nowIds = now.map { it.id }
        before.forEachIndexed { i, doc -> if (doc.id !in nowIds) changes += DocumentChange(DocumentChange.Type.REMOVED, doc, i, -1) }
        now.forEachIndexed { i, doc ->
            val old = before.indexOfFirst { it.id == doc.id }
            when {
                old < 0 -> changes += DocumentChange(DocumentChange.Type.ADDED, doc, -1, i)
                before[old].data != doc.data -> changes += DocumentChange(DocumentChange.Type.MODIFIED, doc, old, i)
            }
        }
        return changes
    }

    /** Runs the query over the store (the caller holds its lock). */
    internal fun run(): List<QueryDocumentSnapshot> {
        val prefix = "$collectionPath/"
        var found = firestore.store.docs.filterKeys { it.startsWith(prefix) && '/' !in it.substring(prefix.length) }.toList()
        for (filter in filters) {
            found = found.filter { (_, data) ->
                Values.hasPath(data, filter.field) && Values.getPath(data, filter.field).let {
                    Values.rank(it) == Values.rank(filter.value) && filter.test(Values.compare(it, filter.value))
                }
            }
        }
        // an inequality field is ordered on first when no order is given
        val order = orders.ifEmpty { filters.filter { it.inequality }.take(1).map { it.field to Direction.ASCENDING } }
        found = found.filter { (_, data) -> order.all { Values.hasPath(data, it.first) } }
        val lastDirection = order.lastOrNull()?.second ?: Direction.ASCENDING
        val comparator = Comparator<Pair<String, HashMap<String, Any?>>> { a, b ->
            for ((field, direction) in order) {
                val c = Values.compare(Values.getPath(a.second, field), Values.getPath(b.second, field))
                if (c != 0) return@Comparator if (direction == Direction.ASCENDING) c else -c
            }
            val c = a.first.compareTo(b.first)
            if (lastDirection == Direction.ASCENDING) c else -c
        }
        found = found.sortedWith(comparator)
        if (limit >= 0) found = found.take(limit.toInt())
        return found.map { (path, data) -> QueryDocumentSnapshot(DocumentReference(firestore, path), Values.copy(data)) }
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    val id: String get() = collectionPath.substringAfterLast('/')

    val path: String get() = collectionPath

    fun document(documentPath: String?): DocumentReference =
        firestore.document("$collectionPath/${requireNotNull(documentPath) { "Provided document path must not be null." }}")

    /** Adds a document under a new id. */
    fun add(data: Any): Task<DocumentReference> {
        val reference = document(FirebaseFirestore.autoId())
        return firestore.store.write(reference, Write.Set(reference.path, Values.encodeObject(data), false))
    }
}

class DocumentReference internal constructor(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    val parent: CollectionReference get() = CollectionReference(firestore, path.substringBeforeLast('/'))

    fun collection(collectionPath: String): CollectionReference = firestore.collection("$path/$collectionPath")

    /**
     * Reads the store on the calling thread and returns a completed task. The Firestore SDK
     * returns a task that completes later.
     */
    fun get(): Task<DocumentSnapshot> = com.google.android.gms.tasks.Tasks.forResult(snapshot())

    internal fun snapshot(): DocumentSnapshot = DocumentSnapshot(this, firestore.store.read(path))

    fun set(data: Any): Task<Void?> = set(data, SetOptions.OVERWRITE)

    fun set(data: Any, options: SetOptions): Task<Void?> =
        firestore.store.write(null, Write.Set(path, Values.encodeObject(data), options.merge))

    /** Changes the given fields (dotted paths reach into maps); fails if the document is missing. */
    fun update(data: Map<String, Any?>): Task<Void?> = firestore.store.write(null, Write.Update(path, Values.encodeFields(data)))

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void?> =
        update(Values.pairs(field, value, moreFieldsAndValues))

    fun delete(): Task<Void?> = firestore.store.write(null, Write.Delete(path))

    /** The listener gets the document now and again after each write that changes it. */
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        val reference = this
        return firestore.store.listen(object : Store.Watch() {
            private var checked = false
            private var last: Map<String, Any?>? = null

            override fun check() {
                val now = firestore.store.read(path)
                if (checked && now == last) return
                checked = true
                last = now
                FirebaseFirestore.main.post { if (active) listener.onEvent(DocumentSnapshot(reference, Values.copy(now)), null) }
            }
        })
    }

    override fun equals(other: Any?): Boolean = other is DocumentReference && other.path == path && other.firestore === firestore

    override fun hashCode(): Int = path.hashCode()
}
