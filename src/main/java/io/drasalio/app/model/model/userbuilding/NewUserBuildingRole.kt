/*
 * Holds a role name string so it can travel between Android components as a Parcelable, and maps
 * that name to a role enum when it matches one.
 */
package io.drasalio.app.model.model.userbuilding

import android.os.Parcel
import android.os.Parcelable

import io.drasalio.app.model.enums.NewUserBuildingRoleEnum

data class NewUserBuildingRole(
    var name: String
): Parcelable {

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    /**
     * Null when NewUserBuildingRoleEnum.from rejects the name with IllegalArgumentException, so an
     * unknown name gives no role instead of an exception.
     */
    val enum: NewUserBuildingRoleEnum?
        get() = try {
            NewUserBuildingRoleEnum.from(name)
        } catch (e: IllegalArgumentException) {
            null
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NewUserBuildingRole> = object : Parcelable.Creator<NewUserBuildingRole> {
            override fun createFromParcel(source: Parcel): NewUserBuildingRole = NewUserBuildingRole(source)
            override fun newArray(size: Int): Array<NewUserBuildingRole?> = arrayOfNulls(size)
        }
    }
}
