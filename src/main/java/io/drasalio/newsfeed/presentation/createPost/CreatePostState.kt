/*
 * Holds the whole form state for creating or editing a post as one immutable data class that
 * implements VMState, so each change produces a new copy. It groups the entered post content, the
 * lists offered for selection, the poll and location settings, and one optional error string per
 * validated field. Two computed properties derive image-picker behaviour from the current image
 * list.
 */
package io.drasalio.newsfeed.presentation.createPost

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.core.presentation.model.tenants.TenantViewItem
import io.drasalio.newsfeed.data.model.AddressDto
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.model.ChannelViewItem
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem
import io.drasalio.newsfeed.presentation.model.RoleViewItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.datetime.LocalDateTime

/**
 * Defaults describe an empty form: the post type is POST, the title and description limits are 50
 * and 1000, capacity is kept as text, and the poll starts with two blank answers.
 */
data class CreatePostState(
    val loading: Boolean = false,
    val error: String? = null,
    val isInEditMode: Boolean = false,
    val editingPost: NewsfeedPostViewItem? = null,
    val postTypes: List<PostType> = emptyList(),
    val selectedPostType: PostType = PostType.POST,
    val channels: List<ChannelViewItem> = emptyList(),
    val selectedChannel: ChannelViewItem? = null,
    val categories: List<String> = emptyList(),
    val selectedCategory: String? = null,
    val postTitle: String = "",
    val postDescription: String = "",
    val postImages: ImmutableList<CreatePostImageItem> = persistentListOf(),
    val pinContent: Boolean = false,
    val pinPostEnabled: Boolean = false,
    val selectedStartDate: LocalDateTime? = null,
    val selectedEndDate: LocalDateTime? = null,
    val selectedTenant: TenantViewItem? = null,
    val selectedRoles: List<RoleViewItem> = emptyList(),
    val maxTitleLength: Int = 50,
    val maxDescriptionLength: Int = 1000,
    val hasLocation: Boolean = false,
    val location: String = "",
    val address: AddressDto? = null,
    val hasMaxCapacity: Boolean = false,
    val maxCapacity: String = "",
    val pollAnswers: ImmutableList<String> = persistentListOf("", ""),
    val pollAnswerChangeEnabled: Boolean = true,
    val pollResultsPublic: Boolean = false,
    val pollMultipleVotingEnabled: Boolean = false,
    val pollOpenAnswerEnabled: Boolean = false,
    val channelError: String? = null,
    val titleError: String? = null,
    val descriptionError: String? = null,
    val startDateError: String? = null,
    val endDateError: String? = null,
    val locationError: String? = null,
    val maxCapacityError: String? = null,
) : VMState {
    // Returns a string resource id and is recomputed on every read, so an empty image list gives
    // the choose-image label and any image switches it to add-more.
    val chooseImageButtonText get() = if (postImages.isEmpty()) R.string.button_choose_image else R.string.button_add_more_images
    // The limit of 3 is fixed here rather than held in state, so 2 images gives true and 3 gives
    // false.
    val canAddImage get() = postImages.size < 3
}
