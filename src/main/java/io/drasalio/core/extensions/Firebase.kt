/*
 * Turns Firestore listeners and Play services Task callbacks into coroutines. Snapshot listeners
 * become callbackFlows that remove their registration when collection ends, and one-shot tasks
 * become suspend calls or Deferred values. Errors close the flow or resume the caller with the
 * exception, and a cancelled task cancels the continuation or Deferred.
 */
package io.drasalio.core.extensions

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

fun DocumentReference.snapshotAsFlow() = callbackFlow<DocumentSnapshot> {
    val registration = addSnapshotListener { querySnapshot, firebaseException ->
        firebaseException?.let {
            close(it)
        }
        // A null snapshot ends the flow; after an error, close already ran, so this second close
        // has no further effect.
        querySnapshot ?: close()
        querySnapshot?.let {
            // trySendBlocking blocks the listener thread until the buffer has room, so snapshots
            // are not dropped.
            trySendBlocking(it)
        }
    }
    // Suspends until the collector cancels or the channel closes, then detaches the listener.
    awaitClose { registration.remove() }
}

suspend fun DocumentReference.updateAwait(data: Map<String, Any>) = suspendCoroutine { cont ->
    update(data)
        .addOnCompleteListener {
            if (it.isSuccessful) cont.resume(Unit)
        }
        .addOnFailureListener {
            cont.resumeWithException(it)
        }
}

fun Query.snapshotAsFlow() = callbackFlow<QuerySnapshot> {
    val registration = addSnapshotListener { querySnapshot, firebaseException ->
        firebaseException?.let {
            close(it)
        }
        querySnapshot ?: close()
        querySnapshot?.let {
            trySendBlocking(it)
        }
    }
    awaitClose { registration.remove() }
}

suspend inline fun <reified T> com.google.android.gms.tasks.Task<T>.await(): T =
    suspendCancellableCoroutine { cont ->
        addOnSuccessListener { cont.resume(it) }
        addOnFailureListener { cont.resumeWithException(it) }
        addOnCanceledListener { cont.cancel() }
    }

fun <T> com.google.android.gms.tasks.Task<T>.asDeferred(): Deferred<T?> {
    // A task that has already finished becomes a ready Deferred at once, with no listener
    // attached.
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                CompletableDeferred<T?>().apply { cancel() }
            } else {
                CompletableDeferred<T?>().apply { complete(result) }
            }
        } else {
            CompletableDeferred<T?>().apply { completeExceptionally(e) }
        }
    }

    val deferred = CompletableDeferred<T?>()

    addOnCompleteListener {
        val e = it.exception
        if (e == null) {
            // A cancelled task carries no exception, so cancellation is checked before the result
            // is read.
            if (isCanceled) deferred.cancel() else deferred.complete(it.result)
        } else {
            deferred.completeExceptionally(e)
        }
    }

    return deferred
}
