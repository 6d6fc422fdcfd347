/*
 * Ticket as read from the API, mapped by Gson through snake_case names, that also moves between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep exactly the
 * same field order and value types, or fields are read into the wrong slots.
 */
package io.drasalio.app.controller.ticketing.domain

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Ticket(
    val id: String,
    @SerializedName("created_at")
    val creationDate: Date,
    val description: String,

    @SerializedName("additional_information")
    val additionalInfo: String = "",

    val image: String? = null,
    val category: TicketCategory,
    val status: TicketStatus,

    @SerializedName("last_status_change_at")
    val lastStatusChangeDate: Date? = null,

    @SerializedName("is_sent_to_facility_management_system")
    val isSentToFacilityManagementSystem: Boolean = false,

    @SerializedName("resolve_message")
    val resolutionMessage: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Both dates travel as Serializable objects, and the nullable one is restored through a
        // cast to Date?.
        parcel.writeSerializable(creationDate)
        parcel.writeString(description)
        parcel.writeString(additionalInfo)
        parcel.writeString(image)
        // Enums are written by constant name, not wire value, so CLEANING is stored as "CLEANING"
        // and restored with valueOf.
        parcel.writeString(category.name)
        parcel.writeString(status.name)
        parcel.writeSerializable(lastStatusChangeDate)
        // The Boolean is encoded as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (isSentToFacilityManagementSystem) 1 else 0)
        parcel.writeString(resolutionMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket =
            Ticket(
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                TicketCategory.valueOf(parcel.readString()!!),
                TicketStatus.valueOf(parcel.readString()!!),
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString()
            )

        /**
         * Part of the Parcelable contract; it yields an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<Ticket?> =
            arrayOfNulls(size)
    }
}
