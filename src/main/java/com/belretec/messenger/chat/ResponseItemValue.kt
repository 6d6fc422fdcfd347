/*
 * Parcelable record that describes a file by its name, size, content type, checksum and URL.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ResponseItemValue(
    val name: String,
    val size: Long,
    val contentType: String,
    val checksum: String,
    val url: String
) : Parcelable {

    /**
     * Fields are combined in the order name, contentType, size, checksum, url with the usual 31
     * multiplier; because every field is included, the hash stays consistent with the generated
     * equals.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + checksum.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String =
        "FormFile(name=$name, contentType=$contentType, size=$size, checksum=$checksum, url=$url)"

    /**
     * This write order, with size written third, defines the parcel layout, so the creator must
     * read the fields back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(contentType)
        dest.writeLong(size)
        dest.writeString(checksum)
        dest.writeString(url)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseItemValue> = MessageSummaryParcelCreator()
    }
}
