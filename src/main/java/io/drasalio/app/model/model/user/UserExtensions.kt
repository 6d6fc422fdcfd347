/*
 * Runs a Firestore transaction on the users document whose key is this user's id. It reads the
 * document first, then hands the transaction and the snapshot to the caller's block. The optional
 * completion gets true on success, or false with the error.
 */
package io.drasalio.app.model.model.user

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.Transaction

fun User.updateTransaction(
        block: (transaction: Transaction, snapshot: DocumentSnapshot) -> Unit,
        completion: ((success: Boolean, error: Throwable?) -> Unit)? = null
) {
    val db = FirebaseFirestore.getInstance()
    db.firestoreSettings = FirebaseFirestoreSettings.Builder()
            .setTimestampsInSnapshotsEnabled(true)
            .build()

    val ref = db.collection("users").document(id)

    db.runTransaction { t ->
        val snapshot = t.get(ref)
        block(t, snapshot)
        // The transaction returns no value, so only success or failure reaches the completion.
        return@runTransaction null
    }.addOnSuccessListener {
        completion?.invoke(true, null)
    }.addOnFailureListener { e ->
        completion?.invoke(false, e)
    }

}
