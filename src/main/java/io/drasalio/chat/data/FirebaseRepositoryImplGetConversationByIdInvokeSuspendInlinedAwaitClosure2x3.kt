/*
 * Cancel listener that cancels the waiting continuation, so the suspended coroutine ends with a
 * CancellationException.
 */
package io.drasalio.chat.data

import com.google.android.gms.tasks.OnCanceledListener

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplGetConversationByIdInvokeSuspendInlinedAwaitClosure2x3(
    private val continuation: CancellableContinuation<Any?>
) : OnCanceledListener {

    override fun onCanceled() {
        continuation.cancel()
    }
}
