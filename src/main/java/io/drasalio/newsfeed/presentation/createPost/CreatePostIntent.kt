/*
 * Defines the closed set of screen events for creating a post, each a VMIntent the view model
 * receives; because the interface is sealed, a when over CreatePostIntent can cover every case
 * without an else branch.
 */
package io.drasalio.newsfeed.presentation.createPost

import android.net.Uri

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponents

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.newsfeed.domain.model.PostType
import io.drasalio.newsfeed.presentation.model.ChannelViewItem

import kotlinx.datetime.LocalDateTime

sealed interface CreatePostIntent : VMIntent {
    /**
     * Data objects carry no payload, so every instance of one is equal and sending it twice yields
     * identical values.
     */
    data object OnAppeared : CreatePostIntent
    data class OnChannelSelected(val channel: ChannelViewItem) : CreatePostIntent
    data class OnPostTypeSelected(val type: PostType) : CreatePostIntent
    data class OnTitleChanged(val newValue: String) : CreatePostIntent
    data class OnDescriptionChanged(val newValue: String) : CreatePostIntent
    data class OnPinContentChanged(val newValue: Boolean) : CreatePostIntent
    /**
     * Both the content Uri and a file path string travel together for the same picked image.
     */
    data class OnImagePicked(val imageUri: Uri, val filePath: String) : CreatePostIntent
    data class OnUnspashImagePicked(val unsplashImageUrl: String) : CreatePostIntent
    data class OnRemoveImageClick(val imageId: String) : CreatePostIntent
    data class OnHasLocationChanged(val newValue: Boolean) : CreatePostIntent
    /**
     * Only addressComponents is required; the display text and coordinates may be null.
     */
    data class OnAddressSelected(
        val addressComponents: AddressComponents,
        val addressText: String?,
        val latLng: LatLng?
    ) : CreatePostIntent

    data class OnStartDateTimeChanged(val dateTime: LocalDateTime) : CreatePostIntent
    data class OnEndDateTimeChanged(val dateTime: LocalDateTime) : CreatePostIntent
    data class OnHasMaxCapacityChanged(val newValue: Boolean) : CreatePostIntent
    /**
     * Capacity arrives as raw text, so any conversion to a number is left to the handler.
     */
    data class OnMaxCapacityChanged(val newValue: String) : CreatePostIntent
    data class OnPollResultsPublicChanged(val newValue: Boolean) : CreatePostIntent
    data class OnPollMultipleVotingEnabledChanged(val newValue: Boolean) : CreatePostIntent
    /**
     * Carries the whole answer list, not one edited entry.
     */
    data class OnAnswersChanged(val answers: List<String>) : CreatePostIntent
    data object OnAddAnswerClick : CreatePostIntent
    /**
     * The index is a position in the answer list and is not range-checked here.
     */
    data class OnDeleteAnswerClick(val index: Int) : CreatePostIntent

    data object OnSearchImageOnlineClick : CreatePostIntent

    data object OnSaveClick : CreatePostIntent
    data object DismissError : CreatePostIntent
}
