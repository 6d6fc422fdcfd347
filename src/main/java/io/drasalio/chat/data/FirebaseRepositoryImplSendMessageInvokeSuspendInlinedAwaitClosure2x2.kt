/*
 * Failure listener that resumes the suspended coroutine by throwing the task's exception there, so
 * the awaiting code handles it like a thrown error.
 */
package io.drasalio.chat.data

import com.google.android.gms.tasks.OnFailureListener

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplSendMessageInvokeSuspendInlinedAwaitClosure2x2(
    private val continuation: CancellableContinuation<Any?>
) : OnFailureListener {

    override fun onFailure(exception: Exception) =
        continuation.resumeWithException(exception)
}
