/*
 * Represents an event participant, either a user or a supplier, that can be passed between Android
 * components as a Parcelable. It can be converted to an Author and checked for manager rights.
 * Instances come from the two from factories, which set type to "user" or "supplier". That type
 * string later decides the author type. writeToParcel and CREATOR must write and read the fields
 * in the same order.
 */
package io.drasalio.app.model.model.event.helpers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.author.Author
import io.drasalio.app.model.model.author.AuthorType
import io.drasalio.app.model.model.serviceprovider.ServiceProvider
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuilding

data class EventUser(
    var id: String,
    var type: String,
    var name: String,
    @SerializedName("is_superadmin")
    var isSuperadmin: Boolean,
    var company: String? = null,
    var avatar: String? = null,
    var userBuilding: UserBuilding? = null,
) : Parcelable {

    /**
     * Only the exact string "supplier" maps to SERVICE_PROVIDER, so "user" and any other value
     * become USER.
     */
    fun toAuthor(): Author {
        return Author(
            id,
            if (type == "supplier") AuthorType.SERVICE_PROVIDER else AuthorType.USER,
            name,
            avatar
        )
    }

    /**
     * A superadmin is always a manager. Otherwise the result comes from the building role's
     * isManager, and a missing userBuilding or roleEnum falls through to false.
     */
    fun isManager(): Boolean {
        if (isSuperadmin) return true

        userBuilding?.roleEnum?.let {
            it.isManager
        }?.let {
            return it
        }

        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isSuperadmin) 1 else 0)
        parcel.writeString(company)
        parcel.writeString(avatar)

        // The 0 or 1 marker tells createFromParcel whether a nested UserBuilding follows and must
        // be read with UserBuilding.CREATOR.
        if (userBuilding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userBuilding?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventUser> = object : Parcelable.Creator<EventUser> {
            override fun createFromParcel(source: Parcel): EventUser {
                // The !! on id, type and name relies on writeToParcel having written them from
                // non-null properties.
                return EventUser(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null
                    else UserBuilding.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<EventUser?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * userBuilding stays null, so isManager here depends only on isSuperadmin.
         */
        fun from(user: User): EventUser {
            return EventUser(
                id = user.id,
                type = "user",
                name = user.fullName,
                isSuperadmin = user.isSuperadmin,
                company = user.company,
                avatar = user.avatar,
            )
        }

        /**
         * A null provider name becomes "", and a supplier is never a superadmin.
         */
        fun from(service: ServiceProvider): EventUser {
            return EventUser(
                type = "supplier",
                name = service.name ?: "",
                id = service.id,
                isSuperadmin = false,
                company = null,
                avatar = service.avatar
            )
        }
    }
}
