/*
 * Models an author as either a user or a supplier, keeping a display name and avatar next to the
 * source User or ServiceProvider object. Two secondary constructors copy those fields from the
 * source and set the matching type. The Parcelable code writes each nested object behind an int
 * flag, so the reader knows whether to rebuild it.
 */
package io.drasalio.app.model.model.author

import android.os.Parcel
import android.os.Parcelable

import io.drasalio.app.model.model.serviceprovider.ServiceProvider
import io.drasalio.app.model.model.user.User

data class AuthorDeprecated(
    val type: AuthorTypeDeprecated,
    val name: String?,
    val avatar: String?,
    var user: User? = null,
    var serviceProvider: ServiceProvider? = null
) : Parcelable {

    constructor(user: User) : this(
        AuthorTypeDeprecated.USER,
        user.fullName,
        user.avatar,
        user
    )

    /**
     * Passes null for user explicitly because the serviceProvider argument comes after it
     * positionally.
     */
    constructor(serviceProvider: ServiceProvider) : this(
        AuthorTypeDeprecated.SUPPLIER,
        serviceProvider.name,
        serviceProvider.avatar,
        null,
        serviceProvider
    )

    /**
     * Each nested object is preceded by a flag where 0 means null and anything else means the
     * object follows; a user-only author is read as type, name, avatar, 1, user data, 0.
     */
    constructor(parcel: Parcel) : this(
        AuthorTypeDeprecated.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ServiceProvider.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(avatar)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user!!.writeToParcel(parcel, flags)
        }
        if (serviceProvider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceProvider!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class AuthorTypeDeprecated {

        USER,
        SUPPLIER
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthorDeprecated> {

            override fun createFromParcel(parcel: Parcel) = AuthorDeprecated(parcel)

            override fun newArray(size: Int): Array<AuthorDeprecated?> = arrayOfNulls(size)
        }
    }
}
