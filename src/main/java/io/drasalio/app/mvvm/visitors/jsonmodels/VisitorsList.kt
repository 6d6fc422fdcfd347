/*
 * Carries a page of visitors and a localized message parsed from JSON by Gson, and moves both
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must keep the same order: presence
 * flag, size, each visitor, then the message. A change on one side must be mirrored on the other,
 * or every later read is misaligned.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class VisitorsList(
    @field:SerializedName("items")
    var items: ArrayList<Visitor>? = null,

    @field:SerializedName("localized_message")
    var localizedMessage: String? = null
) : Parcelable {

    // Items are written as a presence flag, then the size and each visitor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy lets the smart cast to non-null apply to the mutable property.
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (visitor in items) {
                visitor.writeToParcel(parcel, flags)
            }
        }
        // The message comes last, so it is read only after the visitor loop.
        parcel.writeString(localizedMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisitorsList> {
            override fun createFromParcel(parcel: Parcel): VisitorsList {
                val list: ArrayList<Visitor>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (i in 0 until size) {
                        // Each visitor depends on Visitor reading back exactly what its own
                        // writeToParcel wrote.
                        list.add(Visitor.CREATOR.createFromParcel(parcel))
                    }
                }
                return VisitorsList(list, parcel.readString())
            }

            override fun newArray(size: Int): Array<VisitorsList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
