/*
 * Holds a channel's ids, translated title and description, image and optional subscription and
 * notification flags so it can be passed between Android components as a Parcel. The secondary
 * constructor must read fields in exactly the order writeToParcel writes them, so the two change
 * together, and CREATOR hands each parcel to that constructor.
 */
package io.drasalio.newsfeed.presentation.model

import android.os.Parcel
import android.os.Parcelable
import io.drasalio.core.domain.Translate

data class ChannelViewItem(
    val id: String,
    val targetId: String,
    val title: List<Translate>,
    val description: List<Translate>,
    val image: String,
    val isSubscribed: Boolean?,
    val hasNotifications: Boolean?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        targetId = parcel.readString()!!,
        title = mutableListOf<Translate>().apply {
            // Each list is stored as a count followed by that many Translate parcelables, so two
            // titles are written as 2 and then two entries.
            val count = parcel.readInt()
            repeat(count) {
                // A null entry read back fails here at the non-null assertion.
                add(parcel.readParcelable(ChannelViewItem::class.java.classLoader)!!)
            }
        },
        description = mutableListOf<Translate>().apply {
            val count = parcel.readInt()
            repeat(count) {
                add(parcel.readParcelable(ChannelViewItem::class.java.classLoader)!!)
            }
        },
        image = parcel.readString()!!,
        isSubscribed = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        hasNotifications = when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(targetId)
            writeInt(title.size)
            title.forEach {
                writeParcelable(it, flags)
            }
            writeInt(description.size)
            description.forEach {
                writeParcelable(it, flags)
            }
            writeString(image)
            // With this scheme null is written as 0, false as 1 then 0, and true as 1 then 1.
            if (isSubscribed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isSubscribed) 1 else 0)
            }
            if (hasNotifications == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasNotifications) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChannelViewItem> {
        override fun createFromParcel(parcel: Parcel): ChannelViewItem {
            return ChannelViewItem(parcel)
        }

        override fun newArray(size: Int): Array<ChannelViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
