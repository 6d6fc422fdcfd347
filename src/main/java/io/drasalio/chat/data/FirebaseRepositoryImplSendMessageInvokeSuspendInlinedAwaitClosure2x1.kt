/*
 * Success callback that resumes the suspended coroutine with the task's result value.
 */
package io.drasalio.chat.data

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplSendMessageInvokeSuspendInlinedAwaitClosure2x1(
    private val continuation: CancellableContinuation<Any?>
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) =
        continuation.resumeWith(Result.success(result))
}
