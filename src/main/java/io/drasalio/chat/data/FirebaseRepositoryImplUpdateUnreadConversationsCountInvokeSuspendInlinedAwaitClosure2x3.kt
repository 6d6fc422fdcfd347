/*
 * Cancel listener: when the task is canceled, it cancels the waiting continuation and the
 * coroutine ends with a CancellationException.
 */
package io.drasalio.chat.data

import com.google.android.gms.tasks.OnCanceledListener

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplUpdateUnreadConversationsCountInvokeSuspendInlinedAwaitClosure2x3(
    private val continuation: CancellableContinuation<Any?>
) : OnCanceledListener {

    override fun onCanceled() {
        continuation.cancel()
    }
}
