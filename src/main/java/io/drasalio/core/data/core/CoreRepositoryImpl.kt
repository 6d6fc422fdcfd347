/*
 * Wraps backend REST calls and a Firebase custom-token sign-in behind CoreRepository, adding an
 * authorization value built from tokens held in SettingsRepository. Session creation, session
 * refresh and auth-token extension send the stored auth token, while uploads, device token,
 * targets, participants, poll voters and newsfeed actions send the stored session token; a missing
 * token becomes an empty string instead of stopping the call. Some methods return Retrofit Calls
 * for the caller to run, some suspend and let exceptions through, and a few wrap the outcome in
 * Result through runCatchingNetwork. Uploads are split into starting a process, fetching an upload
 * URL by id and sending the file.
 */
package io.drasalio.core.data.core

import co.touchlab.kermit.Logger
import com.google.firebase.auth.FirebaseAuth
import io.drasalio.core.api.core.CommonImageUploadApi
import io.drasalio.core.api.core.CoreApi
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
import io.drasalio.core.extensions.asDeferred
import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import okhttp3.RequestBody
import retrofit2.Call

/**
 * Tokens are read from settingsRepository on every call, not captured at construction, so a token
 * stored between two calls is used by the second one.
 */
class CoreRepositoryImpl(
    private val api: CoreApi,
    private val commonUploadImageApi: CommonImageUploadApi,
    private val settingsRepository: SettingsRepository,
    private val firebaseAuth: FirebaseAuth,
) : CoreRepository {
    // Tag is the class name, shortened to fit the 23 character log tag limit
    private val logger = Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))

    /*
    -- BE handles the token refresh with the provided processId.
    -- Call refreshSessionTokenByProcessId() to get the new session token
     */
    override fun refreshSessionToken(
        request: CreateSessionRequest,
    ): Call<CommandResponseDto> =
        api.refreshSessionToken(
            sessionToken = settingsRepository.authToken?.buildAuthToken().orEmpty(), // need to use auth token
            request = request,
        )

    /**
     * The returned Call is not executed here; the caller must execute or enqueue it, and a
     * Retrofit Call can be executed only once.
     */
    override fun refreshSessionTokenByProcessId(
        processId: String,
    ): Call<SessionToken> =
        api.getRefreshedSessionTokenByProcessId(
            processId = processId,
            sessionToken = settingsRepository.authToken?.buildAuthToken().orEmpty(),// need to use auth token
        )

    /**
     * Creates a new session token with the provided request.
     */
    override suspend fun createSessionTokenProcessId(
        request: CreateSessionRequest
    ): CommandResponseDto =
        api.createSessionToken(
            sessionToken = settingsRepository.authToken?.buildAuthToken().orEmpty(), // need to use auth token
            request = request,
        )

    /**
     * Get the session token with the provided process id.
     */
    override suspend fun getSessionTokenWithProcessId(processId: String): SessionToken =
        api.getSessionByCreateProcessId(
            processId = processId,
            sessionToken = settingsRepository.authToken?.buildAuthToken().orEmpty(), // need to use auth token

        )

    /**
     *  Extends the current auth token.
     */
    override suspend fun extendAuthToken(): Result<ExtendedTokenDto> =
        runCatchingNetwork {
            // A successful response is wrapped with toSuccess, and runCatchingNetwork decides how
            // a thrown error becomes a Result, so callers check the Result instead of catching.
            api.extendAuthToken(
                sessionToken = settingsRepository.authToken?.buildAuthToken().orEmpty()
            ).toSuccess()
        }

    /**
     * The module check is an exact, case-sensitive match: "ticketing" goes to api, while
     * "Ticketing", "space", "user" or an empty string all go to commonUploadImageApi.
     */
    override suspend fun startUploadProcess(
        moduleName: String,
        request: FileUploadRequest
    ): CommandResponseDto =
        if (moduleName == "ticketing")
            api.startUpload(
                moduleName = moduleName,
                request = request,
                sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
            )
        else
            commonUploadImageApi.startUpload(
                moduleName = moduleName, // space or user
                request = request,
                sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
            )

    /**
     * Uses the same branching as startUploadProcess, so a given moduleName reaches the same API
     * for both the start step and the URL lookup.
     */
    override suspend fun getUploadUrl(moduleName: String, id: String): ResponseUpload =
        if (moduleName == "ticketing") {
            api.getUploadUrl(
                moduleName = moduleName,
                id = id,
                sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
            )
        } else {
            commonUploadImageApi.getUploadUrl(
                moduleName = moduleName, // space or user
                id = id,                 // spaceId or userId
                sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
            )
        }

    override suspend fun doFinalUpload(
        path: String,
        file: RequestBody,
        md5: String,
        type: String,
        length: Long
    ) {
        // The file is always sent through api whatever the module. The length is sent twice,
        // joined by a comma, so 1024 becomes "1024,1024". Nothing from the response is returned.
        api.uploadFile(
            url = path,
            file = file,
            sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
            xContentMd5 = md5,
            accessType = type,
            expectedContentLength = "$length,$length"
        )
    }

    /**
     * Unlike the session-creation calls above, this uses the session token, not the auth token.
     */
    override suspend fun updateDeviceToken(
        token: DeviceTokenRequest,
    ): CommandResponseDto =
        api.updateDeviceToken(
            deviceTokenRequest = token,
            sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
        )

    /**
     * Not wrapped in runCatchingNetwork, so any exception from the call reaches the caller
     * directly.
     */
    override suspend fun getMyTarget(
        spaceId: String,
    ): TargetResponseList =
        api.getMyTargets(
            spaceId = spaceId,
            sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
        )

    /**
     * Wrapped in Result like extendAuthToken, so network errors come back as a value rather than a
     * thrown exception.
     */
    override suspend fun getParticipants(eventId: String): Result<PagingDtoWrapper<Participant>> =
        runCatchingNetwork {
            api.getParticipants(
                sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
                eventId = eventId
            ).toSuccess()
        }

    override suspend fun getPollVoters(pollId: String): Result<PollVotesResponse> =
        runCatchingNetwork {
            api.getPollVoters(
                sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
                pollId = pollId
            ).toSuccess()
        }


    /**
     * No token is passed to this call, and the Call is returned unexecuted for the caller to run.
     */
    override fun getFeedbackEventSync(processId: String): Call<PagingDtoWrapper<FeedbackItem>> =
        api.getFeedbackEventSync(processId)


    /**
     * Runs only when a Firebase token is stored; with an empty token, takeIf yields null, the
     * elvis branch logs an error and the function returns without signing in or throwing.
     */
    override suspend fun firebaseSignInWithCustomToken() {
        // continueWith returns a new task whose result comes from this logging block, so a failed
        // or canceled sign-in is reported through the log rather than as that task's exception.
        settingsRepository.firebaseToken.takeIf { it.isNotEmpty() }?.let { firebaseToken ->
            val task = firebaseAuth.signInWithCustomToken(firebaseToken)
                .continueWith { task ->
                    if (task.isSuccessful) {
                        logger.d { "Task completed successfully" }
                    } else if (task.isCanceled) {
                        logger.d { "Task canceled" }
                    } else {
                        logger.e(task.exception) { "Task failed miserable" }
                    }
                }

            // Awaiting suspends the caller until the sign-in attempt and its logging have
            // finished.
            val deferred = task.asDeferred()
            deferred.await()
        } ?: logger.e { "No token for firebase auth was passed" }
    }

    /**
     * A suspend call without Result wrapping, so failures propagate to the caller, like
     * getMyTarget.
     */
    override suspend fun getAllowedNewsfeedActions(
        spaceId: String
    ): NewsfeedAllowedActions =
        api.getAllowedNewsfeedActions(
            spaceId = spaceId,
            sessionToken = settingsRepository.sessionToken?.buildAuthToken().orEmpty(),
        )
}
