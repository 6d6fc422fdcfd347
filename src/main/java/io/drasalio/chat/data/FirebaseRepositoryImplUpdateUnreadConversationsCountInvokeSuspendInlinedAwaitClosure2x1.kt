/*
 * Success callback that resumes the suspended coroutine with the value the completed task
 * delivered.
 */
package io.drasalio.chat.data

import kotlinx.coroutines.CancellableContinuation

internal class FirebaseRepositoryImplUpdateUnreadConversationsCountInvokeSuspendInlinedAwaitClosure2x1(
    private val continuation: CancellableContinuation<Any?>
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?)  =
        continuation.resumeWith(Result.success(result))
}
