// Stand-in for com.google.firebase:firebase-firestore, which no registry here serves: a small
// in-memory database with the called members. Documents live in this process only; writes are
// applied at once, snapshot listeners hear each change on the main thread, transactions run on a
// worker thread while no other write can start.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class FirebaseFirestore private constructor() {
    internal val store = Store()

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, checkPath(collectionPath, 1))

    fun document(documentPath: String): DocumentReference = DocumentReference(this, checkPath(documentPath, 0))

    /**
     * Runs the function on a worker thread with the database to itself: its reads see the
     * committed documents, its writes are committed together when it returns.
     */
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> =
        Tasks.call(worker) {
            // The function runs exactly once here, holding the store lock so no other write can
            // change what it read. Firestore may run it several times when the documents it read
            // change before it commits.
            store.lock.withLock {
                val transaction = Transaction(this)
                val result = updateFunction.apply(transaction)
                store.commit(transaction.writes)
                result
            }
        }

    private fun checkPath(path: String, parity: Int): String {
        val segments = path.trim('/').split('/')
        require(segments.none { it.isEmpty() } && segments.size % 2 == parity) { "Invalid path: $path" }
        return segments.joinToString("/")
    }

    companion object {
        private val defaultInstance by lazy { FirebaseFirestore() }
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "firestore-worker").apply { isDaemon = true } }
        internal val main = Handler(Looper.getMainLooper())
        private val random = SecureRandom()
        private const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        @JvmStatic
        fun getInstance(): FirebaseFirestore = defaultInstance

        internal fun autoId(): String = String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] })
    }
}

class FirebaseFirestoreSettings private constructor(val areTimestampsInSnapshotsEnabled: Boolean) {
    class Builder {
        private var timestampsInSnapshots = true

        fun setTimestampsInSnapshotsEnabled(value: Boolean): Builder = apply { timestampsInSnapshots = value }

        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings(timestampsInSnapshots)
    }
}

/**
 * Only seven of Firestore's error codes exist here; PERMISSION_DENIED, UNAVAILABLE,
 * UNAUTHENTICATED and others are absent.
 */
class FirebaseFirestoreException(detailMessage: String, val code: Code) : FirebaseException(detailMessage) {
    enum class Code { OK, INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, FAILED_PRECONDITION, ABORTED, INTERNAL }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

/**
 * Only merge() is offered here; Firestore's SetOptions also has mergeFields.
 */
class SetOptions private constructor(internal val merge: Boolean) {
    companion object {
        internal val OVERWRITE = SetOptions(false)

        @JvmStatic
        fun merge(): SetOptions = SetOptions(true)
    }
}

/** Values that stand for a change made when the write is applied. */
abstract class FieldValue internal constructor() {
    internal object ServerTimestampValue : FieldValue()

    /**
     * Only serverTimestamp exists here; Firestore's FieldValue also offers delete, increment,
     * arrayUnion and arrayRemove.
     */
    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestampValue
    }
}

/** The reads and buffered writes of one transaction. */
class Transaction internal constructor(private val firestore: FirebaseFirestore) {
    internal val writes = ArrayList<Write>()

    fun interface Function<TResult> {
        fun apply(transaction: Transaction): TResult?
    }

    /**
     * Reads may follow writes here, and they never see the transaction's own buffered writes.
     * Firestore rejects a read made after a write in the same transaction.
     */
    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun set(documentRef: DocumentReference, data: Any): Transaction = set(documentRef, data, SetOptions.OVERWRITE)

    fun set(documentRef: DocumentReference, data: Any, options: SetOptions): Transaction = apply {
        writes += Write.Set(documentRef.path, Values.encodeObject(data), options.merge)
    }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): Transaction = apply {
        writes += Write.Update(documentRef.path, Values.encodeFields(data))
    }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): Transaction =
        update(documentRef, Values.pairs(field, value, moreFieldsAndValues))

    fun delete(documentRef: DocumentReference): Transaction = apply { writes += Write.Delete(documentRef.path) }
}

internal sealed class Write(val path: String) {
    class Set(path: String, val data: Map<String, Any?>, val merge: Boolean) : Write(path)
    class Update(path: String, val fields: Map<String, Any?>) : Write(path)
    class Delete(path: String) : Write(path)
}

/** The documents, by full path, and the snapshot listeners. */
internal class Store {
    val lock = ReentrantLock()
    val docs = HashMap<String, HashMap<String, Any?>>()
    val watches = CopyOnWriteArrayList<Watch>()

    abstract class Watch {
        @Volatile
        var active = true

        /** Called under the lock after each commit (and once when registered). */
        abstract fun check()
    }

    fun read(path: String): HashMap<String, Any?>? = lock.withLock { docs[path]?.let { Values.copy(it) } }

    /** Applies the writes together, or none if one fails; then tells the listeners. */
    fun commit(writes: List<Write>) = lock.withLock {
        val now = Timestamp(Date())
        for (write in writes) {
            if (write is Write.Update && write.path !in docs) {
                throw FirebaseFirestoreException("No document to update: ${write.path}", FirebaseFirestoreException.Code.NOT_FOUND)
            }
        }
        for (write in writes) {
            when (write) {
                is Write.Set -> {
                    val target = if (write.merge) docs[write.path] ?: HashMap() else HashMap()
                    Values.merge(target, write.data, now)
                    docs[write.path] = target
                }
                is Write.Update -> {
                    val target = docs.getValue(write.path)
                    for ((fieldPath, value) in write.fields) Values.setPath(target, fieldPath, Values.resolve(value, now))
                }
                is Write.Delete -> docs.remove(write.path)
            }
        }
        watches.forEach { if (it.active) it.check() }
    }

    fun listen(watch: Watch): ListenerRegistration {
        lock.withLock {
            watches += watch
            watch.check()
        }
        return ListenerRegistration {
            watch.active = false
            watches -= watch
        }
    }

    /** Runs the write and gives back a finished task, failed if the write was refused. */
    fun <T> write(result: T, vararg writes: Write): Task<T> = try {
        commit(writes.toList())
        Tasks.forResult(result)
    } catch (e: FirebaseFirestoreException) {
        Tasks.forException(e)
    }
}

/** How values are kept: numbers as Long/Double, maps as HashMap, lists as ArrayList, objects as maps. */
internal object Values {
    fun encodeObject(data: Any): Map<String, Any?> =
        @Suppress("UNCHECKED_CAST")
        (if (data is Map<*, *>) encode(data) else ClassMapper.serialize(data)) as Map<String, Any?>

    fun encodeFields(data: Map<String, Any?>): Map<String, Any?> = data.mapValues { encode(it.value) }

    fun pairs(field: String, value: Any?, more: Array<out Any?>): Map<String, Any?> {
        require(more.size % 2 == 0) { "Field names and values must come in pairs" }
        val map = LinkedHashMap<String, Any?>()
        map[field] = value
        for (i in more.indices step 2) map[more[i] as String] = more[i + 1]
        return map
    }

    /**
     * Short, Byte and arrays are accepted here, and a non-string map key is turned into its
     * string. Firestore refuses all three when writing data.
     */
    fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is DocumentReference, is FieldValue -> value
        is Long, is Int, is Short, is Byte -> (value as Number).toLong()
        is Double, is Float -> (value as Number).toDouble()
        is Date -> Timestamp(value)
        is Map<*, *> -> HashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k.toString()] = encode(v) } }
        is Iterable<*> -> value.mapTo(ArrayList()) { encode(it) }
        is Array<*> -> value.mapTo(ArrayList()) { encode(it) }
        is Enum<*> -> value.name
        else -> ClassMapper.serialize(value)
    }

    fun resolve(value: Any?, now: Timestamp): Any? = when (value) {
        is FieldValue.ServerTimestampValue -> now
        is HashMap<*, *> -> HashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k as String] = resolve(v, now) } }
        is ArrayList<*> -> value.mapTo(ArrayList()) { resolve(it, now) }
        else -> value
    }

    /** Writes the fields into the target; with nested maps on both sides, their fields are merged. */
    fun merge(target: HashMap<String, Any?>, fields: Map<String, Any?>, now: Timestamp) {
        for ((key, value) in fields) {
            val existing = target[key]
            @Suppress("UNCHECKED_CAST")
            if (value is HashMap<*, *> && existing is HashMap<*, *>) {
                merge(existing as HashMap<String, Any?>, value as Map<String, Any?>, now)
            } else {
                target[key] = resolve(value, now)
            }
        }
    }

    /** Sets a dotted field path such as "lastMessage.createdAt", making the maps on the way. */
    fun setPath(target: HashMap<String, Any?>, fieldPath: String, value: Any?) {
        val names = fieldPath.split('.')
        var map = target
        for (name in names.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            map = map[name] as? HashMap<String, Any?> ?: HashMap<String, Any?>().also { map[name] = it }
        }
        map[names.last()] = value
    }

    fun getPath(data: Map<String, Any?>, fieldPath: String): Any? {
        var value: Any? = data
        for (name in fieldPath.split('.')) value = (value as? Map<*, *>)?.get(name) ?: return null
        return value
    }

    fun hasPath(data: Map<String, Any?>, fieldPath: String): Boolean {
        val names = fieldPath.split('.')
        val parent = if (names.size == 1) data else getPath(data, names.dropLast(1).joinToString(".")) as? Map<*, *>
        return parent != null && parent.containsKey(names.last())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> copy(value: T): T = when (value) {
        is HashMap<*, *> -> HashMap<String, Any?>().also { map -> value.forEach { (k, v) -> map[k as String] = copy(v) } } as T
        is ArrayList<*> -> value.mapTo(ArrayList()) { copy(it) } as T
        else -> value
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, references, lists, maps. */
    fun compare(a: Any?, b: Any?): Int {
        val rank = rank(a).compareTo(rank(b))
        if (rank != 0) return rank
        // Two orderings differ from Firestore. NaN sorts above every other number here, as
        // Double.compareTo places it, whereas Firestore orders NaN before all other numbers. Maps
        // (rank 7) are compared here by their toString text, whose order follows HashMap
        // iteration, whereas Firestore compares maps key by key in sorted key order.
        return when (a) {
            null -> 0
            is Boolean -> a.compareTo(b as Boolean)
            is Long -> if (b is Long) a.compareTo(b) else a.toDouble().compareTo((b as Number).toDouble())
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val other = b as List<*>
                for (i in 0 until minOf(a.size, other.size)) {
                    val c = compare(a[i], other[i])
                    if (c != 0) return c
                }
                a.size.compareTo(other.size)
            }
            else -> a.toString().compareTo(b.toString())
        }
    }

    fun rank(value: Any?): Int = when (value) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 5
        is List<*> -> 6
        else -> 7
    }
}
