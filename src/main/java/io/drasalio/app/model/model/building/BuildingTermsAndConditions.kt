/*
 * Carries a building's terms and conditions text and the time they last changed. Both values are
 * optional. Gson maps them from snake_case JSON fields, and they move between Android components
 * as a Parcelable.
 */
package io.drasalio.app.model.model.building

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class BuildingTermsAndConditions(

    @SerializedName("terms_and_conditions_text")
    val termsAndConditions: String? = null,

    @SerializedName("terms_and_conditions_last_change")
    val termsLastChanged: Date? = null

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(termsAndConditions)
        // createFromParcel reads this back with readSerializable and casts it to Date?, so a null
        // written here comes back as null.
        parcel.writeSerializable(termsLastChanged)
    }

    companion object CREATOR : Parcelable.Creator<BuildingTermsAndConditions> {
        override fun createFromParcel(parcel: Parcel) =
            BuildingTermsAndConditions(
                parcel.readString(),
                parcel.readSerializable() as Date?
            )

        override fun newArray(size: Int) = arrayOfNulls<BuildingTermsAndConditions>(size)
    }
}
