/*
 * Models a user's link to one building: the building, company, role, contact details, barcode,
 * terms dates and a flag for the engagement button. Gson fills it from JSON through the
 * SerializedName keys, and it is Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must keep the same field order. Each nullable nested
 * object is written as a 0/1 presence int and then its body.
 */
package io.drasalio.app.model.model.userbuilding

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.enums.BarcodeType
import io.drasalio.app.model.enums.NewUserBuildingRoleEnum
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.company.Company

import java.util.Date

data class UserBuilding(
        val id: String? = null,
        val building: Building? = null,
        var company: Company? = null,
        @SerializedName("is_company_filled") var isCompanyFilled: Boolean = false,
        @SerializedName("role_new") val roleNew: NewUserBuildingRole? = null,
        @SerializedName("role") val roleString: String? = null,
        @SerializedName("is_support") val isSupport: Boolean = false,
        @SerializedName("room_number") var roomNumber: String? = null,
        @SerializedName("phone_number") var phoneNumber: String? = null,
        @SerializedName("barcode") var barcode: String? = null,
        @SerializedName("barcode_type") var barcodeType: BarcodeType? = null,
        @SerializedName("show_engagement_button") val showEngagementButton : Boolean = true,
        @SerializedName("building_terms_accepted_date") val termsDateAccepted : Date? = null,
        @SerializedName("terms_and_conditions_last_change") val termsLastChange : Date? = null
): Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving, adding or removing a
     * field on only one side shifts every later read.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            if(source.readInt() == 0) null else Building.CREATOR.createFromParcel(source),
            if(source.readInt() == 0) null else Company.CREATOR.createFromParcel(source),
            source.readInt() != 0,
            if(source.readInt() == 0) null else NewUserBuildingRole.CREATOR.createFromParcel(source),
            source.readString(),
            source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            if(source.readInt() == 0) null else BarcodeType.valueOf(source.readString()),
            source.readInt() != 0,
            source.readSerializable() as Date?,
            source.readSerializable() as Date?
    )

    /**
     * Prefers the legacy role string over roleNew. For example, roleString "x" is always sent to
     * from, even if roleNew is set. Unlike roleNew?.enum, this path catches nothing that from
     * throws.
     */
    val roleEnum: NewUserBuildingRoleEnum? get() {
        return if(roleString != null) {
            NewUserBuildingRoleEnum.from(roleString)
        } else {
            roleNew?.enum
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        // The presence int must come before the body, matching the readInt check in the
        // constructor.
        if(building == null) writeInt(0) else {
            writeInt(1)
            building.writeToParcel(dest, flags)
        }
        if(company == null) writeInt(0) else {
            writeInt(1)
            // A safe call is used because company is a var, so the earlier null check doesn't
            // smart-cast it.
            company?.writeToParcel(dest, flags)
        }
        writeInt(if (isCompanyFilled) 1 else 0)
        if(roleNew == null) writeInt(0) else {
            writeInt(1)
            roleNew.writeToParcel(dest, flags)
        }
        writeString(roleString)
        writeInt(if (isSupport) 1 else 0)
        writeString(roomNumber)
        writeString(phoneNumber)
        writeString(barcode)
        if(barcodeType == null) writeInt(0) else {
            writeInt(1)
            // Only the name is written, after the flag 1, so the reader takes one string.
            writeString(barcodeType?.name)
        }
        writeInt(if (showEngagementButton) 1 else 0)
        writeSerializable(termsDateAccepted)
        writeSerializable(termsLastChange)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserBuilding> = object : Parcelable.Creator<UserBuilding> {
            override fun createFromParcel(source: Parcel): UserBuilding = UserBuilding(source)
            override fun newArray(size: Int): Array<UserBuilding?> = arrayOfNulls(size)
        }
    }
}
