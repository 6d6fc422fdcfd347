/*
 * Contract for adding a comment with images to a workflow, yielding a String on success.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult

interface CreateCommentUseCase : UseCaseResult<CreateCommentUseCase.Params, String> {
    data class Params(
        val workflowId: String,
        val comment: String,
        val images: List<String>
    )
}
