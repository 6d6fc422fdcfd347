/*
 * Describes one visit for a person: email, names, start and end times, and two optional messages,
 * named for Gson JSON and sent in a Parcel. writeToParcel writes these fields in a fixed order and
 * createFromParcel reads them back in that same order, so adding a field means changing both.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

class VisitItem(
    @SerializedName("email") var email: String,
    @SerializedName("first_name") var firstName: String,
    @SerializedName("last_name") var lastName: String,
    @SerializedName("start_at") var startedAt: Date,
    @SerializedName("end_at") var endAt: Date,
    @SerializedName("visitor_message") var visitorMessage: String? = "",
    @SerializedName("concierge_message") var conciergeMessage: String? = ""
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(email)
        writeString(firstName)
        writeString(lastName)
        // Dates go through Java serialization, and createFromParcel casts them back to Date in the
        // same order.
        writeSerializable(startedAt)
        writeSerializable(endAt)
        writeString(visitorMessage)
        writeString(conciergeMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitItem> = object : Parcelable.Creator<VisitItem> {
            override fun createFromParcel(source: Parcel): VisitItem = with(source) {
                VisitItem(
                        email = readString(),
                        firstName = readString(),
                        lastName = readString(),
                        startedAt = readSerializable() as Date,
                        endAt = readSerializable() as Date,
                        visitorMessage = readString(),
                        conciergeMessage = readString())
            }

            override fun newArray(size: Int): Array<VisitItem?> = arrayOfNulls(size)
        }
    }
}
