// Stand-in for com.google.firebase:firebase-firestore (DocumentSnapshot, QuerySnapshot,
// DocumentChange), which no registry here serves. See FirebaseFirestore.kt.
package com.google.firebase.firestore

import com.google.firebase.Timestamp

/** A document as it was read; a missing one has no data. */
open class DocumentSnapshot internal constructor(
    val reference: DocumentReference,
    private val fields: HashMap<String, Any?>?,
) {
    val id: String get() = reference.id

    fun exists(): Boolean = fields != null

    /** A copy of the fields, or null for a missing document. */
    @Suppress("UNCHECKED_CAST")
    open val data: Map<String, Any>? get() = fields?.let { Values.copy(it) as Map<String, Any> }

    operator fun get(field: String): Any? = fields?.let { Values.copy(Values.getPath(it, field)) }

    fun contains(field: String): Boolean = fields != null && Values.hasPath(fields, field)

    fun getString(field: String): String? = get(field) as String?

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    fun getBoolean(field: String): Boolean? = get(field) as Boolean?

    fun getTimestamp(field: String): Timestamp? = get(field) as Timestamp?

    /** The document as an object of the class (by its getters, setters and fields); null if missing. */
    open fun <T> toObject(valueType: Class<T>): T? = fields?.let { ClassMapper.deserialize(it, valueType) }

    override fun equals(other: Any?): Boolean = other is DocumentSnapshot && other.reference == reference && other.fields == fields

    override fun hashCode(): Int = reference.hashCode()
}

/** A document of a query result: it always exists. */
class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: HashMap<String, Any?>) :
    DocumentSnapshot(reference, fields) {
    override val data: Map<String, Any> get() = super.data!!

    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(
    val query: Query,
    private val docs: List<QueryDocumentSnapshot>,
    /** What changed since the listener's previous snapshot (all documents are ADDED in the first). */
    val documentChanges: List<DocumentChange>,
) : Iterable<QueryDocumentSnapshot> {
    val documents: List<DocumentSnapshot> get() = docs

    val isEmpty: Boolean get() = docs.isEmpty()

    fun size(): Int = docs.size

    override fun iterator(): Iterator<QueryDocumentSnapshot> = docs.iterator()
}

class DocumentChange internal constructor(
    val type: Type,
    val document: QueryDocumentSnapshot,
    val oldIndex: Int,
    val newIndex: Int,
) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}
