/*
 * Holds one person's details and flattens them into a Parcel one field at a time, and the nested
 * Creator rebuilds an item by reading those fields back. CREATOR exposes that Creator to the
 * Android framework. Any field added to the class must be written and read at the same position in
 * both methods, or every later value is read from the wrong slot.
 */
package io.drasalio.core.presentation.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Immutable person details, parcelable so they can be put into a Bundle.
 */
data class PersonViewItem(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val timezone: String,
    val avatarUrl: String,
    val phone: String,
    val about: String,
    val hobbies: List<String> = emptyList(),
    val hobbyDescription: String,
    val roleName: String?,
    val isPublic: Boolean,
    val tenantAddresses: List<String>
) : Parcelable {

    /**
     * Returns 0 because the item holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(userId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(timezone)
        dest.writeString(avatarUrl)
        dest.writeString(phone)
        dest.writeString(about)
        dest.writeStringList(hobbies)
        dest.writeString(hobbyDescription)
        dest.writeString(roleName)
        dest.writeInt(if (isPublic) 1 else 0)
        dest.writeStringList(tenantAddresses)
    }

    // Reads the fields in the same order writeToParcel writes them.
    class Creator : Parcelable.Creator<PersonViewItem> {

        override fun createFromParcel(parcel: Parcel): PersonViewItem {
            // A null string in the parcel throws NullPointerException here instead of producing an
            // item with a null in a non-null field.
            val id = parcel.readString()!!
            val userId = parcel.readString()!!
            val firstName = parcel.readString()!!
            val lastName = parcel.readString()!!
            val email = parcel.readString()!!
            val timezone = parcel.readString()!!
            val avatarUrl = parcel.readString()!!
            val phone = parcel.readString()!!
            val about = parcel.readString()!!
            // Reads back the list that writeStringList wrote, as an ArrayList.
            val hobbies = parcel.createStringArrayList()!!
            val hobbyDescription = parcel.readString()!!
            val roleName = parcel.readString()
            val isPublic = parcel.readInt() != 0
            val tenantAddresses = parcel.createStringArrayList()!!

            return PersonViewItem(
                id = id,
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                email = email,
                timezone = timezone,
                avatarUrl = avatarUrl,
                phone = phone,
                about = about,
                hobbies = hobbies,
                hobbyDescription = hobbyDescription,
                roleName = roleName,
                isPublic = isPublic,
                tenantAddresses = tenantAddresses
            )
        }

        override fun newArray(size: Int): Array<PersonViewItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which is how Android's Parcelable mechanism finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PersonViewItem> = Creator()
    }
}
