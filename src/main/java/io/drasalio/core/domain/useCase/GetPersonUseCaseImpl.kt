/*
 * Wraps profile repository calls into Result values for the UI layer, mapping responses to view
 * items with the app resources and the current space id. Any exception becomes a general error
 * whose message is built from gson and resources. The avatar, personal-information, visibility and
 * phone updates return a request id; the class then polls the feedback event repository every 700
 * ms until events arrive. The first event with status "error" is reported as a failure.
 * getCurrentUser depends on the stored user id and delegates to getPersonById.
 */
package io.drasalio.core.domain.useCase

import com.google.gson.Gson
import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.data.profile.model.ChangeAvatarRequest
import io.drasalio.core.data.profile.model.ChangePersonalInformationRequest
import io.drasalio.core.data.profile.model.UpdatePhoneNumberRequest
import io.drasalio.core.data.profile.model.UserVisibilityRequest
import io.drasalio.core.data.profile.model.toUIModel
import io.drasalio.core.data.profile.model.toUiModel
import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.presentation.model.HobbyViewItem
import io.drasalio.core.presentation.model.PersonViewItem
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.domain.model.FeedbackItem
import io.drasalio.shared.common.domain.repository.FeedbackEventRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.delay

/**
 * The gson and resources fields are used to turn caught exceptions into readable messages;
 * resources also supplies the language for hobbies and mapping context for persons.
 */
class GetPersonUseCaseImpl(
    private val profileRepository: ProfileRepository,
    private val feedbackEventRepository: FeedbackEventRepository,
    private val settings: SettingsRepository,
    private val gson: Gson,
    private val resources : AppResources
) : GetPersonUseCase {

    /**
     * Failures from either the repository call or the toUiModel mapping land in the same catch, so
     * a mapping problem is reported like a network error.
     */
    override suspend fun getPersonById(id: String): Result<PersonViewItem> = try {
        val response = profileRepository.getPersonById(id)
        Result.Success(response.toUiModel(resources, settings.currentSpaceId))
    } catch (e: Exception) {
        Result.Error(SpaceErrorResult.General(message = e.errorMessage(gson, resources), throwable = e))
    }

    override suspend fun getPersonToEdit(): Result<PersonViewItem> = try {
        val response = profileRepository.getPersonToEdit()
        Result.Success(response.toUiModel(resources, settings.currentSpaceId))
    } catch (e: Exception) {
        Result.Error(SpaceErrorResult.General(message = e.errorMessage(gson, resources), throwable = e))
    }

    override suspend fun getCurrentUser(): Result<PersonViewItem> {
        // With no stored user id, this returns UserNotLoggedIn without any repository call;
        // otherwise the result, including any error, comes from getPersonById.
        return settings.userId?.let {
            getPersonById(it)
        } ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
    }

    override suspend fun getHobbiesByLang(): Result<List<HobbyViewItem>> = try {
        // Hobbies are requested for resources.currentLanguage, so the list changes with the app
        // language.
        val wrapper = profileRepository.getHobbiesByLang(resources.currentLanguage)
        Result.Success(wrapper.toUIModel())
    } catch (e: Exception) {
        Result.Error(SpaceErrorResult.General(message = e.errorMessage(gson, resources), throwable = e))
    }

    override suspend fun changeAvatar(avatarId: String): Result<Unit> {
        return try {
            val response =  profileRepository.changeAvatar(ChangeAvatarRequest(avatarId))
            val feedbackWrapper = getEventFeedback(response.requestId)
            // Only an item whose status is exactly "error" counts; any other status is treated as
            // success. For items with statuses [ok, error, error], the message of the second item
            // is returned.
            val eventErrorResult =  feedbackWrapper.items.firstOrNull { it.eventStatus == "error" }
            // The return inside let exits the function, so the elvis branch runs only when no
            // error event was found.
            eventErrorResult?.let {
                return Result
                    .Error(SpaceErrorResult.General(it.errorMessage, Exception(it.errorMessage)))
            } ?: return  Result.Success(Unit)
        } catch (e: Exception) {
            return Result.Error(SpaceErrorResult.General(
                message = e.errorMessage(gson, resources),
                throwable = e)
            )
        }
    }

    // Polls the feedback events for the request until at least one arrives.
    private suspend fun getEventFeedback(requestId: String) : PagingDtoWrapper<FeedbackItem> {
        val feedbackWrapper = feedbackEventRepository.getFeedbackEvent(requestId)
        if(feedbackWrapper.items.isNotEmpty()){
            return  feedbackWrapper
        } else{
            // Waits 700 ms and calls itself again with no attempt count, so the caller stays
            // suspended until the repository returns items or throws. A thrown exception reaches
            // the caller's catch block.
            delay(700)
            return getEventFeedback(requestId)
        }
    }

    override suspend fun saveEditedPerson(
        id: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        about: String,
        hobbies:  List<String>,
        hobbyDescr: String,
        isPublic: Boolean
    ): Result<Unit> {
        try {
            // Both the personal-information and visibility requests are sent before any feedback
            // is polled.
            val response = profileRepository.changeUserPersonal(
                ChangePersonalInformationRequest(
                id,
                firstName,
                lastName,
                email,
                phone,
                about,
                hobbies,
                hobbyDescr,
            ))

            // This request goes out even if the personal-information events later report an error,
            // in which case the method still returns that error.
            val responseVisibility = profileRepository.setIsPublicProfile(UserVisibilityRequest(id, isPublic))

            val feedbackWrapper = getEventFeedback(response.requestId)
            val eventErrorResult =  feedbackWrapper.items.firstOrNull { it.eventStatus == "error" }

            if(eventErrorResult != null){
                return Result
                    .Error(SpaceErrorResult.General(eventErrorResult.errorMessage, Exception(eventErrorResult.errorMessage)))
            } else {
                // Visibility feedback is polled only when the personal-information feedback has no
                // error event.
                val feedbackWrapperVis = getEventFeedback(responseVisibility.requestId)
                val eventErrorResultVis =  feedbackWrapperVis.items.firstOrNull { it.eventStatus == "error" }
                if(eventErrorResultVis != null){
                    return Result
                        .Error(SpaceErrorResult.General(eventErrorResultVis.errorMessage, Exception(eventErrorResultVis.errorMessage)))
                } else {
                    return  Result.Success(Unit)
                }
            }
        } catch (e: Exception) {
            // Unlike the read methods, the throwable here is a new Exception carrying only the
            // message, not the caught exception.
            return Result.Error(SpaceErrorResult.General(
                message = e.errorMessage(gson, resources),
                throwable = Exception(e.errorMessage(gson, resources)))
            )
        }
    }

    override suspend fun updatePhoneNumer(prefixNumber: String, phoneNumber: String) : Result<Unit>  {
        try {
            // The prefix and number are joined with no separator; for example, "+34" and
            // "600111222" become "+34600111222".
            val response = profileRepository.updatePhoneNumber(UpdatePhoneNumberRequest(prefixNumber + phoneNumber))
            val feedbackWrapper = getEventFeedback(response.requestId)
            val eventErrorResult =  feedbackWrapper.items.firstOrNull { it.eventStatus == "error" }

            return if(eventErrorResult != null){
                Result
                    .Error(SpaceErrorResult.General(eventErrorResult.errorMessage, Exception(eventErrorResult.errorMessage)))
            } else{
                Result.Success(Unit)
            }
        } catch (e: Exception) {
            return  Result.Error(SpaceErrorResult.General(
                message = e.errorMessage(gson, resources),
                throwable = Exception(e.errorMessage(gson, resources)))
            )
        }
    }
}
