// Stand-in for dev.gitlive:firebase-firestore (the Kotlin multiplatform wrapper), which no registry
// here serves: it wraps the Android Firestore (here its stand-in) and reads documents into
// @Serializable classes.
package dev.gitlive.firebase.firestore

import com.google.firebase.Timestamp
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * get suspends until the Android task completes, then resumes with its exception or a wrapped
 * snapshot. data turns the field map into JSON, with Timestamps as seconds and nanoseconds objects
 * and references as their paths, and decodes it with a Json that ignores unknown keys.
 */
class FirebaseFirestore(val android: com.google.firebase.firestore.FirebaseFirestore) {
    fun collection(collectionPath: String): CollectionReference = CollectionReference(android.collection(collectionPath))
}

class CollectionReference(val android: com.google.firebase.firestore.CollectionReference) {
    fun document(documentPath: String): DocumentReference = DocumentReference(android.document(documentPath))
}

class DocumentReference(val android: com.google.firebase.firestore.DocumentReference) {
    suspend fun get(): DocumentSnapshot = suspendCancellableCoroutine { continuation ->
        android.get().addOnCompleteListener { task ->
            val error = task.exception
            if (error != null) continuation.resumeWithException(error) else continuation.resume(DocumentSnapshot(task.result))
        }
    }
}

class DocumentSnapshot(val android: com.google.firebase.firestore.DocumentSnapshot) {
    val id: String get() = android.id

    val exists: Boolean get() = android.exists()

    /** The document's fields as a T; fails for a missing document or fields that do not fit. */
    inline fun <reified T> data(): T = data(serializer<T>())

    fun <T> data(strategy: DeserializationStrategy<T>): T = json.decodeFromJsonElement(strategy, toJson(android.data))

    private companion object {
        val json = Json { ignoreUnknownKeys = true }

        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Timestamp -> JsonObject(mapOf("seconds" to JsonPrimitive(value.seconds), "nanoseconds" to JsonPrimitive(value.nanoseconds)))
            is com.google.firebase.firestore.DocumentReference -> JsonPrimitive(value.path)
            is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
            is List<*> -> JsonArray(value.map { toJson(it) })
            else -> JsonPrimitive(value.toString())
        }
    }
}
