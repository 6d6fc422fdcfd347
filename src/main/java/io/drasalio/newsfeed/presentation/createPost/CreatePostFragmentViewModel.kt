/*
 * Drives the screen that creates a new newsfeed post or edits an existing one. applyIntent turns
 * each user intent into a change of CreatePostState. OnAppeared runs initialize, which loads
 * channels alongside either the allowed post types and pin permission (new post) or the post being
 * edited. OnSaveClick validates the form with checkIfValuesFilled, uploads images one at a time,
 * builds the request for the selected post type and sends it through the create or edit use case.
 * Outcomes show up as the state's loading and error fields or as one-shot events on vmEventFlow;
 * edit mode is fixed at construction by whether editingPostId is non-null.
 */
package io.drasalio.newsfeed.presentation.createPost

import android.net.Uri
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponents
import io.drasalio.android.newsfeed.R
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.model.Image
import io.drasalio.core.domain.useCase.permissions.GetNewsfeedActionsUseCase
import io.drasalio.core.domain.useCase.upload.UploadImageUseCase
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.toIsoDateString
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.model.AddressDto
import io.drasalio.newsfeed.data.model.AnnouncementPostParameters
import io.drasalio.newsfeed.data.model.AnnouncementSettings
import io.drasalio.newsfeed.data.model.CommunityPostParameters
import io.drasalio.shared.common.infrastructure.model.CoordinatesDto
import io.drasalio.newsfeed.data.model.CreateEventData
import io.drasalio.newsfeed.data.model.CreateEventLocation
import io.drasalio.newsfeed.data.model.CreateEventPostParameters
import io.drasalio.newsfeed.data.model.CreatePostInChannelRequest
import io.drasalio.newsfeed.data.model.CreatePostInChannelSettings
import io.drasalio.newsfeed.data.model.EditEventSettingsRequest
import io.drasalio.newsfeed.data.model.EditPollSettingsRequest
import io.drasalio.newsfeed.data.model.EditPostDataRequest
import io.drasalio.newsfeed.data.model.PinPostRequest
import io.drasalio.newsfeed.data.model.PinSettings
import io.drasalio.newsfeed.data.model.PollData
import io.drasalio.newsfeed.data.model.PollPostParameters
import io.drasalio.newsfeed.data.model.PollSettingsShort
import io.drasalio.newsfeed.data.model.PostId
import io.drasalio.newsfeed.data.model.PostInChannelData
import io.drasalio.newsfeed.data.model.PostInChannelDataMain
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.domain.model.getAsDomainString
import io.drasalio.newsfeed.domain.usecase.channels.GetFilledChannelsUseCase
import io.drasalio.newsfeed.domain.usecase.createPost.CreatePostUseCase
import io.drasalio.newsfeed.domain.usecase.editPost.EditPostUseCase
import io.drasalio.newsfeed.domain.usecase.getPost.GetPostUseCase
import io.drasalio.newsfeed.domain.usecase.unsplash.UnsplashUseCase
import io.drasalio.newsfeed.presentation.model.AnswerViewItem
import io.drasalio.newsfeed.presentation.model.EventPostViewItem
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.model.PollPostViewItem
import io.drasalio.newsfeed.presentation.model.toViewItem
import io.drasalio.shared.common.data.model.TranslationDto
import io.drasalio.shared.common.data.model.TranslationsDto
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDateTime

/**
 * A non-null editingPostId puts the screen into edit mode. In that mode initialPostType is the
 * only type offered, and it decides which concrete post class the loaded post is cast to.
 */
internal class CreatePostFragmentViewModel(
    private val editingPostId: String?,
    private val initialPostType: PostType,
    private val settings: SettingsRepository,
    private val createPostUseCase: CreatePostUseCase,
    private val getPostUseCase: GetPostUseCase,
    internal val editPostUseCase: EditPostUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val resources: AppResources,
    private val getNewsfeedActions: GetNewsfeedActionsUseCase,
    private val unsplashUseCase: UnsplashUseCase,
    private val getFilledChannelsUseCase: GetFilledChannelsUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase
) : BaseIntentViewModel<CreatePostState, CreatePostIntent>(
    CreatePostState(
        isInEditMode = editingPostId != null,
        selectedPostType = initialPostType
    )
) {
    /**
     * One-shot events such as the image search request and the publish and edit results. The
     * buffer lets send return without waiting for a collector while there is room.
     */
    private val vmEventChannel = Channel<CreatePostEvent>(Channel.BUFFERED)

    /**
     * Each event goes to a single collector and is not replayed. An event sent while nobody
     * collects waits in the channel buffer.
     */
    val vmEventFlow: Flow<CreatePostEvent> = vmEventChannel.receiveAsFlow()

    /**
     * Each intent maps to one state change or helper. Most field handlers also clear that field's
     * error, so a message from the last save attempt disappears as soon as the user edits the
     * field.
     */
    override suspend fun applyIntent(intent: CreatePostIntent) {
        when (intent) {

            is CreatePostIntent.OnAppeared -> {
                initialize()
            }

            is CreatePostIntent.DismissError -> {
                updateState {
                    copy(
                        error = null,
                    )
                }
            }

            is CreatePostIntent.OnRemoveImageClick -> {
                deleteImage(intent.imageId)
            }

            is CreatePostIntent.OnChannelSelected -> {
                // Clears channelError so a "no channel" message from the last validation goes away
                // once a channel is chosen.
                updateState {
                    copy(
                        selectedChannel = intent.channel,
                        channelError = null
                    )
                }
            }

            is CreatePostIntent.OnPostTypeSelected -> {
                // Date, location and capacity checks depend on the post type, so their errors are
                // cleared here. Channel, title and description errors stay because they apply to
                // every type.
                updateState {
                    copy(
                        selectedPostType = intent.type,
                        startDateError = null,
                        endDateError = null,
                        locationError = null,
                        maxCapacityError = null
                    )
                }
            }

            is CreatePostIntent.OnTitleChanged -> {
                onTitleChanged(intent.newValue)
            }

            is CreatePostIntent.OnDescriptionChanged -> {
                onDescriptionChanged(intent.newValue)
            }

            is CreatePostIntent.OnImagePicked -> {
                // A picked local image brings both its Uri and its file path. The file path later
                // becomes the item's id and the source for the upload.
                fillImages(intent.imageUri, intent.filePath)
            }

            is CreatePostIntent.OnUnspashImagePicked -> {
                // An online image has no file path, so its URL becomes the item's id and it is
                // downloaded before upload.
                fillImages(unsplashImageUrl = intent.unsplashImageUrl)
            }

            is CreatePostIntent.OnSearchImageOnlineClick -> {
                // Only asks the view to open the online search; the chosen image comes back later
                // as OnUnspashImagePicked.
                vmEventChannel.send(CreatePostEvent.OnSearchImageOnline)
            }

            is CreatePostIntent.OnPinContentChanged -> {
                updateState {
                    copy(
                        pinContent = intent.newValue
                    )
                }
            }

            is CreatePostIntent.OnStartDateTimeChanged -> {
                updateState {
                    copy(
                        selectedStartDate = intent.dateTime,
                        startDateError = null
                    )
                }
            }

            is CreatePostIntent.OnEndDateTimeChanged -> {
                updateState {
                    copy(
                        selectedEndDate = intent.dateTime,
                        endDateError = null
                    )
                }
            }

            is CreatePostIntent.OnHasMaxCapacityChanged -> {
                updateState {
                    copy(
                        hasMaxCapacity = intent.newValue,
                        maxCapacityError = null
                    )
                }
            }

            is CreatePostIntent.OnMaxCapacityChanged -> {
                // maxCapacity is kept as raw text; it is parsed only by validation and when the
                // request is built.
                updateState {
                    copy(
                        maxCapacity = intent.newValue,
                        maxCapacityError = null
                    )
                }
            }

            is CreatePostIntent.OnHasLocationChanged -> {
                updateState {
                    copy(
                        hasLocation = intent.newValue,
                        locationError = null
                    )
                }
            }

            is CreatePostIntent.OnAddressSelected -> {
                // Turns the place result into an AddressDto and the location text; see setAddress.
                setAddress(intent.addressComponents, intent.addressText, intent.latLng)
            }

            is CreatePostIntent.OnAnswersChanged -> {
                // Replaces the whole answer list with the view's current values, keeping their
                // order.
                updateAnswers(intent.answers)
            }

            is CreatePostIntent.OnAddAnswerClick -> {
                // Adds an empty string as a new answer field at the end. The list order is the
                // order in which answers are sent.
                updateState {
                    copy(
                        pollAnswers = (pollAnswers.plus("")).toImmutableList()
                    )
                }
            }

            is CreatePostIntent.OnDeleteAnswerClick -> {
                // intent.index must be a valid position in pollAnswers, because removeAt throws
                // for an index out of range.
                updateState {
                    val list = pollAnswers.toMutableList()
                    list.removeAt(intent.index)
                    copy(
                        pollAnswers = list.toPersistentList()
                    )
                }
            }

            is CreatePostIntent.OnPollResultsPublicChanged -> {
                updateState {
                    copy(
                        pollResultsPublic = intent.newValue
                    )
                }
            }

            is CreatePostIntent.OnPollMultipleVotingEnabledChanged -> {
                updateState {
                    copy(
                        pollMultipleVotingEnabled = intent.newValue
                    )
                }
            }

            is CreatePostIntent.OnSaveClick -> {
                save()
            }
        }
    }

    /**
     * Because coroutineScope waits for every launched child, this returns only after all loads
     * have finished. The children run concurrently, so channels and the edited post can arrive in
     * either order. This is why both setupChannels and getPostToEdit fill selectedChannel from
     * whatever data is already in state.
     */
    private suspend fun initialize(): Job = coroutineScope {
        launch { setupChannels() }
        // In edit mode the post type cannot change, so the type list holds only the initial type.
        if (editingPostId != null) {
            updateState {
                copy(
                    selectedPostType = initialPostType,
                    postTypes = listOfNotNull(initialPostType)
                )
            }
            launch { getPostToEdit() }
        } else {
            launch { setupPostTypes() }
            // a new post has no author yet, so pinning depends on permissions only
            launch { resolvePinningPermissions(null) }
        }
    }

    /**
     * Puts the user's channels into state and resolves selectedChannel. Runs alongside
     * getPostToEdit, so it cannot rely on editingPost being set yet.
     */
    internal suspend fun setupChannels() {
        val channelsResult = getFilledChannelsUseCase()
        when (channelsResult) {
            is Result.Error -> {
                updateState {
                    copy(
                        error = channelsResult.error.getMessage(),
                    )
                }
            }

            is Result.Success -> {
                // Uses only the first value of the channel data. The filter keeps channels whose
                // isSubscribed is exactly true, so a null counts as not subscribed.
                val channels = channelsResult.data.first()
                val mappedChannels = channels
                    .filter { it.isSubscribed == true }
                    .map { it.toViewItem() }
                // Keeps the current selection if it is still among the offered channels; otherwise
                // it falls back to the edited post's channel if it has loaded. Example: selection
                // null, editingPost.channelId "c2", channels c1 and c2 gives c2. With no edited
                // post yet the result is null, and getPostToEdit fills it in later.
                updateState {
                    val channelIds = mappedChannels.map { it.id }
                    copy(
                        channels = mappedChannels,
                        selectedChannel = selectedChannel.takeIf {
                            channelIds.contains(it?.id)
                        } ?: mappedChannels.find { it.id == editingPost?.channelId }
                    )
                }
            }
        }
    }

    /**
     * Builds the allowed types in a fixed order: POST, ANNOUNCEMENT, POLL, EVENT, one for each
     * permission flag. Example: only community and event flags set gives [POST, EVENT].
     */
    internal suspend fun setupPostTypes() {
        val resultList: MutableList<PostType> = mutableListOf()
        val actions = getNewsfeedActions()
        when (actions) {
            is Result.Success -> {
                if (actions.data.canCreateCommunityPost) {
                    resultList.add(PostType.POST)
                }
                if (actions.data.canCreateAnnouncementPost) {
                    resultList.add(PostType.ANNOUNCEMENT)
                }
                if (actions.data.canCreatePollPost) {
                    resultList.add(PostType.POLL)
                }
                if (actions.data.canCreateEventPost) {
                    resultList.add(PostType.EVENT)
                }
            }
            is Result.Error -> {
                updateState {
                    copy(
                        error = actions.error.getMessage(),
                    )
                }
            }
        }

        // Runs after both outcomes, so a failed lookup leaves postTypes empty while the error is
        // shown.
        updateState {
            copy(
                postTypes = resultList
            )
        }
    }

    /**
     * Does nothing for a new post. Otherwise it loads the post together with its channel id and
     * fills the form from it.
     */
    internal suspend fun getPostToEdit() {
        val postId = editingPostId ?: return
        updateState {
            copy(
                loading = true,
            )
        }

        when (val result = getPostUseCase.getPostByIdWithChannelId(postId = postId)) {
            is Result.Error -> {
                updateState {
                    copy(
                        loading = false,
                        error = result.error.getMessage(),
                    )
                }
            }

            is Result.Success -> {
                // Order matters here. fillInDataToEdit sets pinPostEnabled from the post's pinned
                // flag, and resolvePinningPermissions then overwrites it with the permission
                // result. Swapped, the permission result would be lost.
                fillInDataToEdit(post = result.data)
                resolvePinningPermissions(result.data)
                // editingPost is set only now, after the form is filled. Until then
                // updateExistingPost rejects a save. The channel is looked up only if
                // setupChannels has already filled the channel list.
                updateState {
                    copy(
                        loading = false,
                        editingPost = result.data,
                        selectedChannel = selectedChannel ?: channels.find { it.id == result.data.channelId },
                    )
                }
            }
        }
    }

    /**
     * Pinning is allowed when either of the two permissions exists. For an existing post, the
     * author may also pin a post that is already pinned. Example: pinned post whose authorId
     * equals settings.userId, without either permission, gives true; an unpinned own post gives
     * false. For a new post (null) only the permissions count. The second permission is checked
     * only if the first is missing.
     */
    internal suspend fun resolvePinningPermissions(post: NewsfeedPostViewItem?) {
        val allowedToPinInAllChannels = doesPermissionExist(
            DoesPermissionExistUseCase.Params("da867165-b78a-4eda-8073-4359446e6680")
        ) || doesPermissionExist(
            DoesPermissionExistUseCase.Params("ab5eb706-e992-4b53-aedb-68999d945550")
        )
        val allowedToPin = allowedToPinInAllChannels ||
            (post != null && post.isPinned && post.authorId == settings.userId)
        updateState {
            copy(
                pinPostEnabled = allowedToPin
            )
        }
    }

    /**
     * Copies the loaded post into the form. The casts below follow initialPostType, so a post
     * whose class does not match that type throws ClassCastException.
     */
    private fun fillInDataToEdit(post: NewsfeedPostViewItem) {
        updateState {
            copy(
                postTitle = post.title,
                postDescription = post.description,
                pinContent = post.isPinned,
                selectedChannel = channels.find { it.id == post.channelId }
            )
        }

        // Event and poll posts use selectedEndDate for their own end date. Only other types load
        // the pin end time into it, and only when the post is pinned and has an end time.
        if (initialPostType != PostType.EVENT &&
            initialPostType != PostType.POLL &&
            post.isPinned &&
            post.pinPostEndTime != null
        ) {
            updateState {
                copy(
                    selectedEndDate = post.pinPostEndTime
                )
            }
        }

        updateState {
            copy(
                pinPostEnabled = post.isPinned
            )
        }

        // The event address is copied field by field into an AddressDto, whose toString becomes
        // the location text. Capacity example: 25 gives hasMaxCapacity true and "25"; null gives
        // false and ""; 0 gives false and "0".
        if (initialPostType == PostType.EVENT) {
            val event = post as EventPostViewItem
            val eventAddress = event.address?.run {
                AddressDto(street, city, state, zipCode, zip, country, countryCode, isCompany, companyName, coordinates)
            }
            updateState {
                copy(
                    selectedStartDate = event.eventDate,
                    selectedEndDate = event.eventDateEnd,
                    hasLocation = eventAddress != null,
                    location = eventAddress?.toString() ?: "",
                    address = eventAddress,
                    hasMaxCapacity = (event.capacity ?: 0) > 0,
                    maxCapacity = (event.capacity ?: "").toString(),
                )
            }
        }

        // Only answer texts are kept from the votes. The edit request sent later carries poll
        // settings but no answers.
        if (initialPostType == PostType.POLL) {
            val poll = post as PollPostViewItem
            updateState {
                copy(
                    selectedEndDate = poll.pollEndDate,
                    pollResultsPublic = poll.isPublic,
                    pollMultipleVotingEnabled = poll.isMultiAnswer,
                    pollOpenAnswerEnabled = poll.isOpenAnswer,
                    pollAnswers = poll.pollVotes
                        .map(AnswerViewItem::answer)
                        .toPersistentList(),
                    pollAnswerChangeEnabled = false
                )
            }
        }

        // Existing images become items with an empty file path and their public URL in
        // unsplashImageUrl. Their id is the server image id. On save each one is downloaded
        // through unsplashUseCase and uploaded again, just like an online pick.
        if (post.images.isNotEmpty()) {
            updateState {
                copy(
                    postImages = post.images
                        .map {
                            CreatePostImageItem(
                                imageId = it.id,
                                imageUri = null,
                                filePath = String.EMPTY,
                                unsplashImageUrl = it.publicUrl
                            )
                        }
                        .toImmutableList()
                )
            }
        }
    }

    private fun onTitleChanged(newValue: String) {
        updateState {
            copy(
                postTitle = newValue,
                titleError = null
            )
        }
    }

    private fun onDescriptionChanged(newValue: String) {
        updateState {
            copy(
                postDescription = newValue,
                descriptionError = null
            )
        }
    }

    private fun updateAnswers(newValue: List<String>) {
        updateState {
            copy(
                pollAnswers = newValue.toPersistentList()
            )
        }
    }

    /**
     * Appends one image to the form. The id is the file path for a local file, otherwise the URL,
     * otherwise empty. The list is copied from state before the update, and the new item goes
     * last.
     */
    private fun fillImages(
        imageUri: Uri? = null,
        filePath: String = String.EMPTY,
        unsplashImageUrl: String? = null
    ) {
        val images = ArrayList(state.postImages)
        val imageId = if (filePath.isEmpty()) {
            unsplashImageUrl ?: String.EMPTY
        } else {
            filePath
        }
        val item = CreatePostImageItem(
            imageId = imageId,
            imageUri = imageUri,
            filePath = filePath,
            unsplashImageUrl = unsplashImageUrl,
        )
        images.add(item)
        updateState {
            copy(
                postImages = images.toImmutableList()
            )
        }
    }

    /**
     * Removes every item with this id, so duplicates sharing an id are all removed together.
     */
    private fun deleteImage(imageId: String) {
        updateState {
            copy(
                postImages = postImages.filter { it.imageId != imageId }
                    .toImmutableList()
            )
        }
    }

    /**
     * Each place component is matched only by its first type. A missing component gives an empty
     * street part, or " " for the other fields.
     */
    private fun setAddress(addressComponents: AddressComponents, addressText: String?, latLng: LatLng?) {
        val list = addressComponents.asList()
        val streetName = list.find { it.types.firstOrNull() == "route" }
            ?.name ?: String.EMPTY
        val streetNumber = list.find { it.types.firstOrNull() == "street_number" }
            ?.name ?: String.EMPTY
        // Example: route "Main St" and street_number "5" give "Main St 5". Without a number the
        // result is "Main St " with a trailing space; with neither it is a single space.
        val fullStreet = "$streetName $streetNumber"
        val state = list.find { it.types.firstOrNull() == "administrative_area_level_1" }
            ?.name ?: " "
        val country = list.find { it.types.firstOrNull() == "country" }
            ?.name ?: " "
        val district = list.find { it.types.firstOrNull() == "administrative_area_level_2" }
            ?.name ?: " "
        // The postal code goes into zipCode, while zip stays null. The country name and
        // countryCode both come from the same "country" component.
        val subLocality = list.find { it.types.firstOrNull() == "postal_code" }
            ?.name ?: " "
        val city = list.find { it.types.firstOrNull() == "locality" }
            ?.name ?: " "
        val code = list.find { it.types.firstOrNull() == "country" }
            ?.shortName
        val address = AddressDto(
            street = fullStreet,
            state = state,
            zipCode = subLocality,
            zip = null,
            city = city,
            country = country,
            countryCode = code,
            isCompany = false,
            companyName = null,
            coordinates = latLng?.let { CoordinatesDto(it.latitude, it.longitude) }
        )
        // A null addressText leaves the location text empty even though an address is set.
        // Validation checks only address, not the text.
        updateState {
            copy(
                location = addressText ?: "",
                address = address,
                locationError = null,
            )
        }
    }

    /**
     * loading is set before validation. Each branch turns it off again on the exits it handles.
     */
    private suspend fun save() {
        updateState {
            copy(
                loading = true,
            )
        }

        if (!state.isInEditMode) {
            publishNewPost()
        } else {
            updateExistingPost()
        }
    }

    /**
     * Steps run in this order: validate, upload images, build data and settings, then create the
     * post along with an optional pin request.
     */
    private suspend fun publishNewPost() {
        val valuesNotFilled = !checkIfValuesFilled()
        if (valuesNotFilled) {
            updateState {
                copy(
                    loading = false
                )
            }
            return
        }
        val images = uploadImages()
        // uploadImages stops at the first failure after setting the error. A shorter list
        // therefore means the create is abandoned here.
        if (images.size != state.postImages.size) return
        val postData = getPostMainData(images)
        // Needs a selected channel, which checkIfValuesFilled has already required.
        val postSettings = getPostSettings() ?: return
        val mainData = PostInChannelData(
            data = postData,
            settings = postSettings,
        )

        val request = getCreatePostRequest(mainData)

        // Null unless pinContent is on. See getPinPostRequest for its empty post id.
        val pinRequest = getPinPostRequest()
        val result = createPostUseCase.createPost(request, pinRequest)
        when (result) {
            is Result.Error -> {
                updateState {
                    copy(
                        loading = false,
                        error = result.error.getMessage(),
                    )
                }
            }

            is Result.Success -> {
                updateState {
                    copy(
                        loading = false,
                    )
                }
                // The view receives the new post id and every image's file path. Images that came
                // from a URL have an empty path.
                vmEventChannel.send(
                    CreatePostEvent.OnPostPublished(
                        filePaths = state.postImages
                            .map(CreatePostImageItem::filePath)
                            .toTypedArray(),
                        postId = result.data
                    )
                )
            }
        }
    }

    /**
     * Exactly one of the four parameter blocks is non-null, chosen by selectedPostType; the type
     * string comes from getAsDomainString.
     */
    private fun getCreatePostRequest(mainData: PostInChannelData): CreatePostInChannelRequest {
        val domainString = state.selectedPostType.getAsDomainString()
        return CreatePostInChannelRequest(
            type = domainString,
            announcementPostParameters = if (state.selectedPostType == PostType.ANNOUNCEMENT) {
                // The announcement expiry reuses selectedEndDate, the same field that holds the
                // pin end date. Without a date the expiry is null.
                val endDate = state.selectedEndDate?.toIsoDateString()
                val settings = AnnouncementSettings(
                    expirationDate = endDate,
                )
                AnnouncementPostParameters(
                    data = mainData,
                    announcementSettings = settings
                )
            } else {
                null
            },
            communityPostParameters = if (state.selectedPostType == PostType.POST) {
                CommunityPostParameters(
                    data = mainData
                )
            } else {
                null
            },
            pollPostParameters = if (state.selectedPostType == PostType.POLL) {
                // Each answer becomes its own translation set holding one entry in the current app
                // language. Example: answers ["Yes","No"] with language "en" give two sets. A
                // missing end date is sent as an empty string.
                val lang = resources.currentLanguage
                val translations = state.pollAnswers.map {
                    TranslationsDto(
                        translations = listOf(
                            TranslationDto(
                                language = lang,
                                text = it
                            )
                        )
                    )
                }
                val data = PollData(translations)
                PollPostParameters(
                    data = mainData,
                    pollData = data,
                    pollSettings = PollSettingsShort(
                        isResultPublicOn = state.pollResultsPublic,
                        isMultipleAnswersOn = state.pollMultipleVotingEnabled,
                        isUsersAnswersOn = state.pollOpenAnswerEnabled,
                        endAt = state.selectedEndDate?.toIsoDateString() ?: String.EMPTY,
                    )
                )
            } else {
                null
            },
            eventPostParameters = if (state.selectedPostType == PostType.EVENT) {
                // A location is sent only when the location switch is on and an address has been
                // chosen. Capacity text is parsed leniently: "30" gives 30, while "" gives null.
                // Price is always null.
                val location = state.address?.takeIf { state.hasLocation }?.let(::CreateEventLocation)
                CreateEventPostParameters(
                    data = mainData,
                    eventData = CreateEventData(
                        eventLocation = location,
                        startDate = state.selectedStartDate?.toIsoDateString() ?: String.EMPTY,
                        endDate = state.selectedEndDate?.toIsoDateString() ?: String.EMPTY,
                        price = null,
                        capacity = state.maxCapacity.toIntOrNull(),
                        isCapacityVisible = state.hasMaxCapacity,
                    )
                )
            } else {
                null
            }
        )
    }

    /**
     * coroutineScope makes the async calls its children, so awaitAll waits for them. Requires the
     * loaded post, so a save made before getPostToEdit succeeds only clears loading and stops.
     */
    private suspend fun updateExistingPost() = coroutineScope {
        val postId = editingPostId
        val post = state.editingPost
        val valuesNotFilled = !checkIfValuesFilled()
        if (valuesNotFilled ||
            postId == null ||
            post == null
        ) {
            updateState {
                copy(
                    loading = false
                )
            }
            return@coroutineScope
        }

        val images = uploadImages()
        if (images.size != state.postImages.size) return@coroutineScope
        val postData = getPostMainData(images)
        val editRequest = EditPostDataRequest(
            postId = postId,
            data = postData,
        )

        // The data change always runs. Poll or event settings are added below and run at the same
        // time.
        val requestsList = mutableListOf(
            async {
                editPostUseCase.changePostData(editRequest)
            }
        )

        // When pinning is allowed, the pin state is written on every save. With pinContent on, the
        // post is pinned using the edited post id copied into the request; with it off, the post
        // is unpinned. These calls run in place and are not in requestsList, so their results do
        // not decide the outcome.
        if (state.pinPostEnabled) {
            val pinRequest = getPinPostRequest()
                ?.let {
                    editPostUseCase.pinPost(request = it.copy(postId = postId))
                }
            if (pinRequest == null) {
                editPostUseCase.unpinPost(PostId(postId))
            }
        }

        // Poll and event edits need the ids held by the loaded post, hence the casts. Other types
        // change only title, description and images.
        when (state.selectedPostType) {
            PostType.POLL -> {
                post as PollPostViewItem
                val pollRequest = EditPollSettingsRequest(
                    pollId = post.pollId,
                    isResultPublicOn = state.pollResultsPublic,
                    isMultipleAnswersOn = state.pollMultipleVotingEnabled,
                    isUsersAnswersOn = state.pollOpenAnswerEnabled,
                    targets = emptyList(),
                    endAt = state.selectedEndDate?.toIsoDateString() ?: String.EMPTY,
                )
                requestsList += async {
                    editPostUseCase.changePollSetting(pollRequest)
                }
            }

            PostType.EVENT -> {
                post as EventPostViewItem

                val location = state.address?.takeIf { state.hasLocation }?.let(::CreateEventLocation)
                val requestBody = EditEventSettingsRequest(
                    eventId = post.eventId,
                    eventSettings = CreateEventData(
                        eventLocation = location,
                        startDate = state.selectedStartDate?.toIsoDateString() ?: String.EMPTY,
                        endDate = state.selectedEndDate?.toIsoDateString() ?: String.EMPTY,
                        price = null,
                        capacity = state.maxCapacity.toIntOrNull(),
                        isCapacityVisible = state.hasMaxCapacity,
                    )
                )
                requestsList += async {
                    editPostUseCase.changeEventSetting(requestBody)
                }
            }

            else -> {
                // do nothing
            }
        }
        // awaitAll rethrows if any request throws. Otherwise the first Error in list order is
        // shown, with the data change checked first. Only when every request succeeded does
        // loading turn off and OnPostEdited go out.
        val resultList = requestsList.awaitAll()
        resultList.filterIsInstance<Result.Error<*>>()
            .firstOrNull()
            ?.let { error ->
                updateState {
                    copy(
                        loading = false,
                        error = error.error.getMessage(),
                    )
                }
            } ?: run {
            updateState {
                copy(
                    loading = false,
                )
            }
            vmEventChannel.send(CreatePostEvent.OnPostEdited)
        }
    }

    /**
     * Uploads run one at a time in form order. A failed URL download or upload sets the error and
     * stops, so the returned list then holds fewer items than the form.
     */
    private suspend fun uploadImages(): List<Image> {
        val images = mutableListOf<Image>()
        for (image in state.postImages) {
            // URL images are downloaded to a file first. Local images keep file null, and the
            // upload reads image.filePath instead.
            val file = try {
                image.unsplashImageUrl?.let {
                    unsplashUseCase.downloadFileByUrl(it)
                }
            } catch (e: Exception) {
                updateState { copy(loading = false, error = e.message) }
                return images
            }
            val upload = uploadImageUseCase.uploadPicture(
                moduleName = "newsfeed",
                pictureFileUri = image.filePath,
                imageFile = file
            )
            if (upload is Result.Error) {
                updateState { copy(loading = false, error = upload.error.getMessage()) }
                return images
            }
            // A successful upload with no path adds nothing, so the list is shorter than the form
            // in that case too.
            val path = upload.getOrNull()
            if (path != null) {
                images += Image(path, "")
            }
        }
        return images
    }

    /**
     * Title and description are each sent as a single translation in the current app language; a
     * null image list becomes empty.
     */
    private fun getPostMainData(images: List<Image>?): PostInChannelDataMain {
        return PostInChannelDataMain(
            title = TranslationsDto(
                translations = listOf(
                    TranslationDto(resources.currentLanguage, state.postTitle)
                )
            ),
            description = TranslationsDto(
                translations = listOf(
                    TranslationDto(resources.currentLanguage, state.postDescription)
                )
            ),
            images = images.orEmpty()
        )
    }

    /**
     * Comments are always on. Returns null when no channel is selected.
     */
    private fun getPostSettings(): CreatePostInChannelSettings? {
        return state.selectedChannel?.run {
            CreatePostInChannelSettings(
                isCommentsOn = true,
                id
            )
        }
    }

    /**
     * Builds a pin window from the form dates. The post id is left empty: the edit path copies in
     * the real id, and the create path passes the request to createPost next to the new post
     * request.
     */
    private fun getPinPostRequest(): PinPostRequest? {
        val postId = ""
        // Without a start date the pin begins at the current local time; the end date is null when
        // none is picked. Validation requires an end date whenever pinContent is on.
        val startDate = state.selectedStartDate?.toIsoDateString()
            ?: LocalDateTime.now().toIsoDateString()
        val endDate = state.selectedEndDate?.toIsoDateString()
        val settings = PinSettings(
            from = startDate,
            to = endDate
        )
        val request = PinPostRequest(postId, settings)
        // Returns the request only when pinContent is on, otherwise null.
        return request.takeIf { state.pinContent }
    }

    /**
     * Works out all seven field errors, writes them to state in one update so every invalid field
     * shows at once, and returns true only when none is set.
     */
    private fun checkIfValuesFilled(): Boolean {
        val errorChannel = if (state.selectedChannel == null) {
            resources.getString(R.string.error_channel_not_selected)
        } else {
            null
        }
        // A title is rejected when blank or longer than maxTitleLength. Example: max 100 with 101
        // characters gives the too-long message with 100 inserted.
        val errorTitle = when {
            state.postTitle.isBlank() -> {
                resources.getString(R.string.error_title_empty)
            }

            state.postTitle.length > state.maxTitleLength -> {
                resources.getString(R.string.error_title_too_long, state.maxTitleLength)
            }

            else -> {
                null
            }
        }
        val errorDescription = when {
            state.postDescription.isBlank() -> {
                resources.getString(R.string.error_description_empty)
            }

            state.postDescription.length > state.maxDescriptionLength -> {
                resources.getString(R.string.error_description_loo_long, state.maxDescriptionLength)
            }

            else -> {
                null
            }
        }

        val startDate = state.selectedStartDate
        val endDate = state.selectedEndDate
        val errorStartDate = when {
            startDate == null && state.selectedPostType == PostType.EVENT -> {
                resources.getString(R.string.title_select_post_date)
            }

            else -> {
                null
            }
        }

        // The first matching rule wins. A missing end date is an error when pinning, or for events
        // and polls. An event must start before it ends. Any set end date must be in the future.
        // Example: event from 10:00 to 09:00 gives the end-before-start message; a poll ending
        // yesterday gives the before-now message.
        val errorEndDate = when {
            endDate == null && state.pinContent -> {
                resources.getString(R.string.title_select_post_date)
            }

            endDate == null && state.selectedPostType in listOf(PostType.EVENT, PostType.POLL) -> {
                resources.getString(R.string.title_select_post_date)
            }

            endDate != null &&
                startDate != null &&
                state.selectedPostType == PostType.EVENT &&
                startDate >= endDate-> {
                resources.getString(R.string.error_end_before_start)
            }

            // Compares local date-times with no time zone; an end exactly equal to now already
            // counts as past.
            endDate != null && LocalDateTime.now() >= endDate -> {
                resources.getString(R.string.error_event_before_now)
            }

            else -> {
                null
            }
        }

        val errorLocation = when {
            state.selectedPostType == PostType.EVENT &&
                state.hasLocation &&
                state.address == null -> {
                resources.getString(R.string.error_location_not_selected)
            }
            else -> null
        }

        // isDigitsOnly accepts an empty string, and toIntOrNull rejects "" and values above
        // Int.MAX_VALUE. Example: "", "-5" and "99999999999" are all rejected, while "40" passes.
        val errorCapacity = when {
            state.selectedPostType == PostType.EVENT &&
                state.hasMaxCapacity &&
                (!TextUtils.isDigitsOnly(state.maxCapacity) ||
                    state.maxCapacity.toIntOrNull() == null) -> {
                resources.getString(R.string.error_max_capacity_incorrect)
            }
            else -> null
        }

        updateState {
            copy(
                channelError = errorChannel,
                titleError = errorTitle,
                descriptionError = errorDescription,
                startDateError = errorStartDate,
                endDateError = errorEndDate,
                locationError = errorLocation,
                maxCapacityError = errorCapacity,
            )
        }
        return listOf(
            errorChannel,
            errorTitle,
            errorDescription,
            errorStartDate,
            errorEndDate,
            errorLocation,
            errorCapacity,
        ).all { it == null }
    }

    /**
     * Returns a changed copy of the given state and does not touch the view model's own state.
     */
    companion object {
        /** The form's seven field errors (channel, title, description, start, end, location, capacity) put into [state]. */
        fun updateStateWithTexts(
            channel: String?, title: String?, description: String?, startDate: String?,
            endDate: String?, location: String?, capacity: String?, state: CreatePostState,
        ): CreatePostState = state.copy(
            channelError = channel, titleError = title, descriptionError = description,
            startDateError = startDate, endDateError = endDate, locationError = location,
            maxCapacityError = capacity,
        )
    }
}
