/*
 * Holds one visitor as read from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel share one field order: id, email, host, first and
 * last name, two dates, then status and section status. Each enum is written as a 0/1 presence
 * flag followed by its constant name, and it is read back with valueOf.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover all nine constructor properties, and fullName
 * is not one of them.
 */
data class Visitor(
    val id: String,
    @SerializedName("email") var email: String? = null,
    @SerializedName("host_id") var hostId: String? = null,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("started_at") var startedAt: Date? = null,
    @SerializedName("end_at") var endAt: Date? = null,
    @SerializedName("status") var status: Status? = null,
    @SerializedName("section_status") var sectionStatus: SectionStatus? = null
) : Parcelable {

    /**
     * Joins the first and last name with one space; for example, first "A" and last "B" give "A
     * B".
     */
    val fullName: String
        get() = "$firstName $lastName"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(email)
        writeString(hostId)
        writeString(firstName)
        writeString(lastName)
        // A null date is written as null and read back as null, which is why the read side casts
        // to Date?.
        writeSerializable(startedAt)
        writeSerializable(endAt)
        if (status == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Writes the constant name, such as STATUS_ON_SITE, not the JSON value, because
            // valueOf matches names when the record is read.
            writeString(status!!.name)
        }
        if (sectionStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(sectionStatus!!.name)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Visitor> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Visitor(
                        id = readString(),
                        email = readString(),
                        hostId = readString(),
                        firstName = readString(),
                        lastName = readString(),
                        startedAt = readSerializable() as Date?,
                        endAt = readSerializable() as Date?,
                        status = if (readInt() == 0) {
                            null
                        } else {
                            Status.valueOf(readString())
                        },
                        sectionStatus = if (readInt() == 0) {
                            null
                        } else {
                            SectionStatus.valueOf(readString())
                        }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Visitor>(size)
        }
    }
}
