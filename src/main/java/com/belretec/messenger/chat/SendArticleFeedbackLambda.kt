/*
 * Suspend lambda that sends article feedback for a HomeViewModel and reports progress through its
 * loadingState flow. It emits OpenTicket, posts an ArticleFeedbackRequest through the repository,
 * awaits the first response for the feedback, and emits that response wrapped in SuccessResult.
 * label records which step is in flight, so each resume continues from there. Any exception is
 * logged and turned into an ErrorState3 emission. stateFlow holds the flow from the wait for the
 * response until the emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package com.belretec.messenger.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.MutableStateFlow

class SendArticleFeedbackLambda(
    val viewModel: HomeViewModel,
    val request: ArticleCommentInput,
    val feedback: PolarityCode,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var stateFlow: MutableStateFlow<FormBase>? = null
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SendArticleFeedbackLambda(viewModel, request, feedback, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as SendArticleFeedbackLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // Labels 0 to 5 are the only valid states. Label 4 is the resume after the success
        // emission and falls through every step to Unit.
        if (state !in 0..5) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Label 5 means the error emission had suspended, so resuming only rethrows a failure and
        // ends without emitting again.
        if (state == 5) {
            result.getOrThrow()
            return Unit
        }
        if (state == 0) {
            result.getOrThrow()
        }
        try {
            // Each step resumes here after its suspension point and continues with the next one.
            if (state != 0) {
                result.getOrThrow()
            }
            if (state == 0) {
                label = 1
                if (viewModel.loadingState.emitWithContinuation(OpenTicket.INSTANCE, this) === suspended) {
                    return suspended
                }
            }
            if (state <= 1) {
                label = 2
                val feedbackRequest = ArticleFeedbackRequest(request.id, request.title, feedback)
                if (((viewModel.repository as CommentSubmitter)::postArticleFeedback as (ArticleFeedbackRequest, Continuation<*>) -> Any?)(feedbackRequest, this) === suspended) {
                    return suspended
                }
            }
            // Only a resume at label 3 carries the awaited response in result; from earlier labels
            // the awaitFirstResponse call below fills it in.
            var response: Any? = if (state == 3) result.getOrThrow() else null
            var flow = stateFlow
            if (state <= 2) {
                flow = viewModel.loadingState
                stateFlow = flow
                label = 3
                response = (viewModel::awaitFirstResponse as (PolarityCode, Continuation<*>) -> Any?)(feedback, this)
                if (response === suspended) {
                    return suspended
                }
            }
            if (state <= 3) {
                stateFlow = null
                label = 4
                // Example: resumed at label 3, the steps for labels 0 to 2 are skipped, and
                // response comes from result and is emitted through the flow saved in stateFlow.
                if (flow!!.emitWithContinuation(SuccessResult(response!!), this) === suspended) {
                    return suspended
                }
            }
            return Unit
        } catch (e: Exception) {
            Logger.log(2, "Failed to send article feedback for id " + request.id, null, e)
            stateFlow = null
            label = 5
            if (viewModel.loadingState.emitWithContinuation(ErrorState3(e.toString()), this) === suspended) {
                return suspended
            }
            return Unit
        }
    }
}

// Calls the suspending emit with this state machine as its continuation.
private fun <T> MutableStateFlow<T>.emitWithContinuation(value: T, continuation: Continuation<*>): Any? {
    return (this::emit as (T, Continuation<*>) -> Any?)(value, continuation)
}
