/*
 * Holds one user's profile, read from JSON through the Gson field names and passed between Android
 * components as a Parcelable. The derived properties resolve a display name and the user's
 * membership in the building held by Building.current, and isManager builds on that membership.
 * The Parcel constructor must read slots in exactly the order writeToParcel writes them, so a
 * field added to one side must be added at the same position on the other. The companion's current
 * is a single mutable user shared across the process.
 */
package io.drasalio.app.model.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.userbuilding.UserBuilding

import java.util.Date

class User(
    var id: String,
    @SerializedName("first_name")
    var firstName: String? = null,
    @SerializedName("last_name")
    var lastName: String? = null,
    var name: String? = null,
    var email: String? = null,
    @SerializedName("is_superadmin")
    var isSuperadmin: Boolean = false,
    var phone: String? = null,
    var avatar: String? = null,
    @SerializedName("cover_image")
    var coverImage: String? = null,
    var bio: String? = null,
    var website: String? = null,
    var company: String? = null,
    @SerializedName("facebook_id")
    var facebookId: String? = null,
    @SerializedName("public_profile")
    var isPublicProfile: Boolean = true,
    @SerializedName("profile_filled")
    var isProfileFilled: Boolean = false,
    @SerializedName("located_in")
    var locatedIn: List<UserBuilding>? = null,
    @SerializedName("user_buildings_kicked")
    var userBuildingsKicked: List<UserBuilding>? = null,
    @SerializedName("current_user_building")
    var currentUserBuilding: UserBuilding? = null,
    @SerializedName("terms_accepted_date")
    var termsAcceptedDate: Date? = null,
    @SerializedName("linked_in_id")
    var linkedInId: String? = null,
    @SerializedName("linked_in_profile_url")
    var linkedInProfileUrl: String? = null,
    @SerializedName("created_at")
    var registeredAt: Date? = null
) : Parcelable {

    val fullName: String
        get() {
            val res: String
            res = if (name != null && !name!!.trim().isEmpty()) {
                name!!
            } else {
                // When name is blank the result joins firstName and lastName with a space; a null
                // firstName yields an empty part, so firstName "Ann" with null lastName gives "Ann ".
                (firstName?.trim() ?: "") + " " + if (lastName == null) "" else lastName!!.trim()
            }
            return res
        }



    /**
     * Prefers currentUserBuilding; otherwise returns the first locatedIn entry whose building id
     * equals Building.current's id, or null when nothing matches. For example, with locatedIn
     * holding entries for buildings A and B and Building.current being B, the B entry is returned.
     */
    val userBuilding: UserBuilding?
        get() {
            if (currentUserBuilding != null) {
                return currentUserBuilding
            }

            if (locatedIn == null) {
                return null
            }

            var res: UserBuilding? = null
            for (userBuilding in locatedIn!!) {
                if (userBuilding.building != null && userBuilding.building?.id == Building.current?.id) {
                    res = userBuilding
                    break
                }
            }

            return res
        }

    /**
     * The elvis operator binds tighter than the or, so a superadmin is always a manager. Otherwise
     * a missing membership or role gives false.
     */
    val isManager: Boolean
        get() = isSuperadmin || userBuilding?.roleEnum?.isManager ?: false

    /**
     * The id slot must hold a non-null string, because the !! throws on null. Each boolean is
     * stored as an int, and any non-zero value reads back as true.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        0 != source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        0 != source.readInt(),
        0 != source.readInt(),
        if (source.readInt() == 0) null else ArrayList<UserBuilding>().apply {
            // A nonzero presence flag is followed by the element count and then that many
            // UserBuilding records. An empty list therefore round-trips as empty rather than null.
            source.readInt().let {
                repeat(it) {
                    add(UserBuilding.CREATOR.createFromParcel(source))
                }
            }
        },
        if (source.readInt() == 0) null else ArrayList<UserBuilding>().apply {
            source.readInt().let {
                repeat(it) {
                    add(UserBuilding.CREATOR.createFromParcel(source))
                }
            }
        },
        source.readInt().let { if (it == 0) null else UserBuilding.CREATOR.createFromParcel(source) },
        source.readSerializable() as Date?,
        source.readString(),
        source.readString(),
        source.readSerializable() as Date?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(name)
        writeString(email)
        // Booleans are written as 1 or 0 to match the nonzero check in the Parcel constructor.
        writeInt((if (isSuperadmin) 1 else 0))
        writeString(phone)
        writeString(avatar)
        writeString(coverImage)
        writeString(bio)
        writeString(website)
        writeString(company)
        writeString(facebookId)
        writeInt((if (isPublicProfile) 1 else 0))
        writeInt((if (isProfileFilled) 1 else 0))
        // Writing 0 marks a null list. Writing 1 is followed by the size and then each element,
        // which is the layout the Parcel constructor expects.
        if (locatedIn == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(locatedIn!!.size)
            locatedIn!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (userBuildingsKicked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userBuildingsKicked!!.size)
            userBuildingsKicked!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (currentUserBuilding == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Each nested UserBuilding writes itself into the same parcel, so its CREATOR must
            // consume exactly what it wrote.
            currentUserBuilding!!.writeToParcel(dest, flags)
        }

        writeSerializable(termsAcceptedDate)
        writeString(linkedInId)
        writeString(linkedInProfileUrl)
        writeSerializable(registeredAt)
    }

    companion object {
        /**
         * Starts as null until something assigns it, and it is read and written statically from
         * Java as well.
         */
        @JvmStatic
        var current: User? = null

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(source: Parcel): User = User(source)
            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
