/*
 * Models the kinds of entry a display list can show as one closed set of types, so a when over
 * them can cover every case. Parcelize makes each variant Parcelable for Bundles or Intents, and
 * SerializedName maps cover_image_url to coverImageUrl for Gson.
 */
package io.drasalio.app.view.displayitems.domain

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.item.Item

import kotlinx.parcelize.Parcelize

/**
 * A new subclass must be declared here, and exhaustive when expressions over DisplayItem stop
 * compiling until they handle it.
 */
sealed class DisplayItem: Parcelable {
    @Parcelize
    data class SharingDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?, val item: Item): DisplayItem()
    @Parcelize
    data class EventDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?): DisplayItem()
    @Parcelize
    data class ProductDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?): DisplayItem()
    /**
     * The three booking variants hold no fields, so the type alone marks which entry to show.
     */
    @Parcelize
    object BookParkingSpotDisplayItem: DisplayItem()
    @Parcelize
    object BookMeetingRoomDisplayItem: DisplayItem()
    @Parcelize
    object BookCheckInCheckOutDisplayItem: DisplayItem()
    @Parcelize
    data class ZomatoRestaurantDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?): DisplayItem()
    @Parcelize
    data class AmenityDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?): DisplayItem()
    @Parcelize
    data class PerkDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?): DisplayItem()
    /**
     * This is the only variant with an avatar URL, mapped from avatar_url, and like the cover
     * image it may be null.
     */
    @Parcelize
    data class ServiceProviderDisplayItem(val data: DisplayItemData, val title: String, val subtitle: String, @SerializedName("cover_image_url") val coverImageUrl: String?, @SerializedName("avatar_url") val avatarUrl: String?): DisplayItem()
}
