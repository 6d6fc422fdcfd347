/*
 * Declares the set of edits that can be made to an existing newsfeed post: its data and target,
 * pinning, poll settings and answers, and event settings. Every method is a suspending call that
 * returns a Result of Unit, so callers check for success or an error value rather than catching
 * exceptions.
 */
package io.drasalio.newsfeed.domain.usecase.editPost

import io.drasalio.newsfeed.data.model.AddPollAnswerRequest
import io.drasalio.newsfeed.data.model.EditEventSettingsRequest
import io.drasalio.newsfeed.data.model.EditPollSettingsRequest
import io.drasalio.newsfeed.data.model.EditPostDataRequest
import io.drasalio.newsfeed.data.model.EditPostTargetRequest
import io.drasalio.newsfeed.data.model.PinPostRequest
import io.drasalio.newsfeed.data.model.PostId
import io.drasalio.newsfeed.data.model.RemovePollAnswerRequest
import io.drasalio.shared.common.model.Result

interface EditPostUseCase {
    suspend fun changePostData(request: EditPostDataRequest): Result<Unit>
    suspend fun changePostTarget(request: EditPostTargetRequest): Result<Unit>

    suspend fun pinPost(request: PinPostRequest): Result<Unit>
    /**
     * Unpinning takes only the post identifier, while pinPost takes a full PinPostRequest.
     */
    suspend fun unpinPost(request: PostId): Result<Unit>

    suspend fun changePollSetting(request: EditPollSettingsRequest): Result<Unit>
    suspend fun addPollAnswer(request: AddPollAnswerRequest): Result<Unit>
    suspend fun removePollAnswer(request: RemovePollAnswerRequest): Result<Unit>

    suspend fun changeEventSetting(request: EditEventSettingsRequest): Result<Unit>
}
