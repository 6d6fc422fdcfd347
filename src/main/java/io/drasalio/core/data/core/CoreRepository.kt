/*
 * Declares data operations for sessions, auth token extension, file uploads, device tokens,
 * newsfeed actions, targets, participants, feedback and poll voters. Most are suspend functions. A
 * few return Retrofit Call objects, so callers choose between a blocking execute and an async
 * enqueue. Some return a Result wrapper. The companion holds two shared constants.
 */
package io.drasalio.core.data.core

import io.drasalio.core.data.core.model.CommandResponseDto
import io.drasalio.core.domain.model.CreateSessionRequest
import io.drasalio.core.domain.model.DeviceTokenRequest
import io.drasalio.core.domain.model.ExtendedTokenDto
import io.drasalio.core.domain.model.FeedbackItem
import io.drasalio.core.domain.model.FileUploadRequest
import io.drasalio.core.domain.model.NewsfeedAllowedActions
import io.drasalio.core.domain.model.PagingDtoWrapper
import io.drasalio.core.domain.model.Participant
import io.drasalio.core.domain.model.PollVotesResponse
import io.drasalio.core.domain.model.ResponseUpload
import io.drasalio.core.domain.model.SessionToken
import io.drasalio.core.domain.model.TargetResponseList
import io.drasalio.shared.common.model.Result
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import okhttp3.RequestBody
import retrofit2.Call

interface CoreRepository {

    suspend fun firebaseSignInWithCustomToken()

    /**
     * Session tokens are read and refreshed by process id, while creating one takes a
     * CreateSessionRequest and returns a CommandResponseDto.
     */
    suspend fun getSessionTokenWithProcessId(processId: String): SessionToken
    suspend fun createSessionTokenProcessId(request: CreateSessionRequest): CommandResponseDto
    fun refreshSessionTokenByProcessId(processId: String): Call<SessionToken>

    suspend fun extendAuthToken(): Result<ExtendedTokenDto>

    fun refreshSessionToken(request: CreateSessionRequest): Call<CommandResponseDto>
    /**
     * Uploads span three calls: start one for a module, fetch its URL by module and id, then send
     * the body with its MD5, type and length.
     */
    suspend fun startUploadProcess(moduleName: String, request: FileUploadRequest): CommandResponseDto
    suspend fun getUploadUrl(moduleName: String, id: String): ResponseUpload
    suspend fun doFinalUpload(
        path: String,
        file: RequestBody,
        md5: String,
        type: String,
        length: Long,
    )
    suspend fun updateDeviceToken(token: DeviceTokenRequest): CommandResponseDto
    suspend fun getAllowedNewsfeedActions(spaceId: String): NewsfeedAllowedActions
    suspend fun getMyTarget(spaceId: String): TargetResponseList
    suspend fun getParticipants(eventId: String): Result<PagingDtoWrapper<Participant>>
    fun getFeedbackEventSync(processId: String): Call<PagingDtoWrapper<FeedbackItem>>
    suspend fun getPollVoters(pollId: String): Result<PollVotesResponse>

    companion object {
        const val ASYNC_DELAY_MILLISECONDS = 700L
        // The same 700 ms as a kotlin.time Duration, for code that takes a Duration rather than a
        // millisecond count.
        val ASYNC_DELAY = ASYNC_DELAY_MILLISECONDS.toDuration(DurationUnit.MILLISECONDS)
        const val REQUEST_LIMIT = 12
    }
}
