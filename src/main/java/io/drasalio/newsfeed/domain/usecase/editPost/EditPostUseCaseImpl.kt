/*
 * Implements the post-editing contract by passing each request unchanged to NewsfeedRepository and
 * turning the outcome into a Result. Every method follows one pattern. It calls the matching
 * repository method and returns Result.Success(Unit) if that call returns normally. Otherwise it
 * catches the Exception and wraps it as SpaceErrorResult.General. The repository's return value is
 * never read, so success means only that no exception was thrown. Gson and AppResources are used
 * only to build the error message on failure.
 */
package io.drasalio.newsfeed.domain.usecase.editPost

import com.google.gson.Gson
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.NewsfeedRepository
import io.drasalio.newsfeed.data.model.AddPollAnswerRequest
import io.drasalio.newsfeed.data.model.EditEventSettingsRequest
import io.drasalio.newsfeed.data.model.EditPollSettingsRequest
import io.drasalio.newsfeed.data.model.EditPostDataRequest
import io.drasalio.newsfeed.data.model.EditPostTargetRequest
import io.drasalio.newsfeed.data.model.PinPostRequest
import io.drasalio.newsfeed.data.model.PostId
import io.drasalio.newsfeed.data.model.RemovePollAnswerRequest
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

/**
 * All three dependencies come in through the constructor and are held for the object's lifetime;
 * gson and resources are read only inside the catch branches.
 */
class EditPostUseCaseImpl(
    private val newsfeedRepository: NewsfeedRepository,
    private val resources: AppResources,
    private val gson: Gson,
) : EditPostUseCase {

    /**
     * An Exception of any subtype from changePostData ends up as the same General error, so
     * callers cannot tell failure kinds apart by the error type.
     */
    override suspend fun changePostData(request: EditPostDataRequest): Result<Unit> {
        return try {
            newsfeedRepository.changePostData(request)

            // Reached only when the repository call returned without throwing; whatever it
            // returned is discarded.
            Result.Success(Unit)
        } catch (ex: Exception) {
            // errorMessage is evaluated twice for each failure, once for the message field and
            // once to build a new Exception for throwable. That new Exception is built from the
            // message alone and is not given ex as its cause.
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    override suspend fun changePostTarget(request: EditPostTargetRequest): Result<Unit> {
        return try {
            newsfeedRepository.changePostTarget(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    override suspend fun pinPost(request: PinPostRequest): Result<Unit> {
        return try {
            newsfeedRepository.pinPost(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    /**
     * Passes the bare PostId straight to the repository; a failure produces the same General error
     * shape as pinPost.
     */
    override suspend fun unpinPost(request: PostId): Result<Unit> {
        return try {
            newsfeedRepository.unpinPost(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    /**
     * Changing poll settings, adding an answer and removing one each map to their own repository
     * call, but all three share the success and error handling used above.
     */
    override suspend fun changePollSetting(request: EditPollSettingsRequest): Result<Unit> {
        return try {
            newsfeedRepository.changePollSetting(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    override suspend fun addPollAnswer(request: AddPollAnswerRequest): Result<Unit> {
        return try {
            newsfeedRepository.addPollAnswer(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    override suspend fun removePollAnswer(request: RemovePollAnswerRequest): Result<Unit> {
        return try {
            newsfeedRepository.removePollAnswer(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }

    /**
     * This is the last of the eight delegating methods, which match the interface's eight
     * declarations one to one.
     */
    override suspend fun changeEventSetting(request: EditEventSettingsRequest): Result<Unit> {
        return try {
            newsfeedRepository.changeEventSetting(request)

            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Error(
                error = SpaceErrorResult.General(
                    message = ex.errorMessage(gson, resources),
                    throwable = Exception(ex.errorMessage(gson, resources)),
                )
            )
        }
    }
}
