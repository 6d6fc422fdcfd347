/*
 * Holds one event together with the item's text, author, participants and purchase details, so it
 * can be passed between Android components as a Parcelable and shown as an Entity. The from
 * factory builds it from an Item and optional Post. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order, with a 0/1 int flag before each nullable number or
 * nested object. itemCategoryLabel and isSoldOut derive display values from the stored fields.
 */
package io.drasalio.app.model.model.event.helpers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.event.Event
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.model.post.Post
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.view.displayitems.domain.Entity
import io.drasalio.drasalio2.R

data class EventWrapper(
        var title: String,
        var text: String,
        var image: String? = null,
        var event: Event,
        var author: EventUser?,
        var participants: List<EventUser>? = null,
        @SerializedName("participants_count") var participantsCount: Int?,
        @SerializedName("is_participating") var isParticipating: Boolean,
        @SerializedName("item_id") var itemId: String,
        @SerializedName("item_category") var itemCategory: Int? = null,
        @SerializedName("post_id") var postId: String? = null,
        @SerializedName("invoice_price") var invoicePrice: Price? = null,
        @SerializedName("invoice_number") var invoiceNumber: String? = null,
        @SerializedName("purchased_ticket_count") var purchasedTicketCount: Int? = null
) : Parcelable, Entity {

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EventWrapper> = object : Parcelable.Creator<EventWrapper> {
            override fun createFromParcel(parcel: Parcel): EventWrapper {
                // Each read mirrors writeToParcel step for step; any change in order or flag use
                // on either side shifts every later field. The non-null asserts expect title, text
                // and itemId to have been written as real strings.
                return EventWrapper(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        Event.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else EventUser.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else {
                            // A present list is stored as its size followed by each element, so
                            // the size tells how many EventUser records to read.
                            val size = parcel.readInt()
                            ArrayList<EventUser>(size).apply {
                                for (x in 0 until size) {
                                    add(EventUser.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EventWrapper?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun from(item: Item, post: Post?): EventWrapper? {
            // Items without an event give null, so callers get no wrapper for non-event items.
            val event = item.event ?: return null
            // The author comes from supplierAuthor when set, otherwise from author, which must
            // then be non-null, as must item.id. participantsCount is the list size, or 0 when the
            // event has no list. The invoice and ticket fields keep their null defaults.
            return EventWrapper(
                    Localization.getString(item.title) ?: "",
                    Localization.getString(item.text) ?: "",
                    item.image,
                    event,
                    item.supplierAuthor?.let {
                        EventUser.from(it)
                    } ?: item.author!!.let {
                        EventUser.from(it)
                    },
                    event.participants?.map {
                        EventUser.from(it)
                    },
                    event.participants?.size ?: 0,
                    event.isParticipating,
                    item.id!!,
                    item.category,
                    post?.id
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(image)
        // The event is non-nullable, so it is written with no presence flag, and createFromParcel
        // reads it back directly.
        event.writeToParcel(parcel, flags)
        // With a null author only a 0 is written; otherwise a 1 is written, followed by the
        // author's own fields.
        author.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        participants.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (x in it) {
                    x.writeToParcel(parcel, flags)
                }
            }
        }
        participantsCount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // The boolean is stored as 1 or 0, and createFromParcel reads any non-zero value as true.
        parcel.writeInt(isParticipating.let { if (it) 1 else 0 })
        parcel.writeString(itemId)
        itemCategory.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // Nullable strings need no flag, because writeString and readString carry null themselves.
        parcel.writeString(postId)
        invoicePrice.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(invoiceNumber)
        purchasedTicketCount.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }

    // Category ids: 3 = sport, 4 = education, 5 = leisure
    val itemCategoryLabel: Int?
        get() {
            // Any other id, null included, gives null, so no label resource is chosen.
            return when (itemCategory) {
                3 -> R.string.category_sport
                4 -> R.string.category_education
                5 -> R.string.category_leisure
                else -> null
            }
        }

    /**
     * Counts entries in the participants list, not participantsCount, and treats a null list as 0.
     * A null capacity becomes Int.MAX_VALUE, so the event is never sold out. For example, capacity
     * 10 with 10 participants gives true, and with 9 gives false.
     */
    val isSoldOut: Boolean
        get() = (participants?.size
                ?: 0) >= (event.capacity ?: Int.MAX_VALUE)

}
