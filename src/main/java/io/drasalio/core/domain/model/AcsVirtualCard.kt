/*
 * Virtual access card model that Android can pass between components by flattening it into a
 * Parcel. Equality and hashing use the id alone. writeToParcel and the nested Creator must keep
 * the same field order, and Android finds that Creator through the static CREATOR field.
 */
package io.drasalio.core.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AcsVirtualCard(
    val id: String,
    val acsMethodType: Int,
    val cardName: String,
    val userName: String,
    val spaceName: String?,
    val status: String,
    val cardColor: Int,
    val mKey: String,
    val deviceId: String,
    val cardCode: String?
) : Parcelable {

    /**
     * Only id is compared, so two cards with the same id but different status or colour are equal,
     * and a set keeps just one of them.
     */
    override fun equals(other: Any?) : Boolean {
        if (this === other)
            return true
        if (other !is AcsVirtualCard)
            return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order; spaceName and cardCode may be written as null
     * strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(acsMethodType)
        dest.writeString(cardName)
        dest.writeString(userName)
        dest.writeString(spaceName)
        dest.writeString(status)
        dest.writeInt(cardColor)
        dest.writeString(mKey)
        dest.writeString(deviceId)
        dest.writeString(cardCode)
    }

    class Creator : Parcelable.Creator<AcsVirtualCard> {
        /**
         * Reads back in the order writeToParcel wrote; any non-null field read as null throws
         * NullPointerException through the !! operator.
         */
        override fun createFromParcel(parcel: Parcel) =
            AcsVirtualCard(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        override fun newArray(size: Int) = arrayOfNulls<AcsVirtualCard>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<AcsVirtualCard> = Creator()
    }

}
