/*
 * Holds one building's settings as the backend sends them, with Gson mapping the snake_case keys
 * onto the properties, and carries them between screens as a Parcelable. writeToParcel and the
 * private Parcel constructor work as a pair. They must write and read all 28 fields in the same
 * order and with the same types, or every later field is read from the wrong bytes. CREATOR is how
 * Android reaches that constructor.
 */
package io.drasalio.app.model.model.building

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.mvvm.access.jsonmodels.BuildingConfig
import java.util.Date

/**
 * A building that users live or work in, with the modules it offers. [current] is the one the app
 * shows; it is not written to a parcel.
 */
class Building(
	val id: String = "",
	val name: String? = null,
	@SerializedName("short_name") val shortName: String? = null,
	val type: Int = 0,
	@SerializedName("time_zone") val timeZone: String? = null,
	val address: Address? = null,
	val location: Location? = null,
	@SerializedName("image_url") val currentImageUrl: String? = null,
	@SerializedName("logo") val logoUrl: String? = null,
	@SerializedName("logo_dark_mode") val logoDarkMode: String? = null,
	@SerializedName("app_icon") val appIcon: String? = null,
	@SerializedName("is_demo_building") val isDemoBuilding: Boolean = false,
	@SerializedName("is_hid_access_enabled") val isHidAccessEnabled: Boolean = false,
	@SerializedName("is_salto_access_enabled") val isSaltoAccessEnabled: Boolean = false,
	@SerializedName("is_user_filtering_enabled") val isUserFilteringEnabled: Boolean = false,
	@SerializedName("is_module_visitor_available") val isModuleVisitorAvailable: Boolean = false,
	@SerializedName("is_strict_companies") val isStrictCompanies: Boolean = false,
	@SerializedName("is_room_number_required") val isRoomNumberRequired: Boolean = false,
	@SerializedName("is_phone_number_required") val isPhoneNumberRequired: Boolean = false,
	@SerializedName("is_access_code_required") val isAccessCodeRequired: Boolean = false,
	@SerializedName("tickets_enabled") val ticketsEnabled: Boolean = false,
	@SerializedName("comments_enabled") val commentsEnabled: Boolean = false,
	@SerializedName("show_third_party_services") val showThirdPartyServices: Boolean = false,
	@SerializedName("barcode_access_enabled") val barcodeAccessEnabled: Boolean = false,
	@SerializedName("review_request_enabled") val reviewRequestEnabled: Boolean = false,
	@SerializedName("building_config") val buildingConfig: BuildingConfig? = null,
	@SerializedName("terms_last_change") val termsLastChange: Date? = null,
	@SerializedName("helpdesk_link") val helpdeskLink: String? = null
) : Parcelable {

	// Returns only the "logo" URL; logoDarkMode is a separate field that this getter does not
	// consult.
	fun getLogo(): String? = logoUrl

	// Reads the fields in writeToParcel's order. A null id comes back as "", matching the default,
	// and each flag is an int where any non-zero value means true. The nested parcelables are read
	// with their own class loaders so that their CREATORs can be found.
	private constructor(source: Parcel) : this(
		source.readString() ?: "",
		source.readString(),
		source.readString(),
		source.readInt(),
		source.readString(),
		source.readParcelable(Address::class.java.classLoader),
		source.readParcelable(Location::class.java.classLoader),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readString(),
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readInt() != 0,
		source.readParcelable(BuildingConfig::class.java.classLoader),
		source.readSerializable() as Date?,
		source.readString()
	)

	override fun describeContents() = 0

	/** Field for field in the order of the Parcel constructor. */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeString(id)
		writeString(name)
		writeString(shortName)
		writeInt(type)
		writeString(timeZone)
		// For a missing address or location, writeParcelable writes a null marker, and the
		// constructor's readParcelable turns it back into null.
		writeParcelable(address, flags)
		writeParcelable(location, flags)
		writeString(currentImageUrl)
		writeString(logoUrl)
		writeString(logoDarkMode)
		writeString(appIcon)
		// The 14 flags go out as 1 or 0 in exactly the order of the constructor's 14 readInt() !=
		// 0 reads. A new flag after reviewRequestEnabled therefore needs a new read placed just
		// before the BuildingConfig read.
		for (flag in listOf(isDemoBuilding, isHidAccessEnabled, isSaltoAccessEnabled, isUserFilteringEnabled,
			isModuleVisitorAvailable, isStrictCompanies, isRoomNumberRequired, isPhoneNumberRequired,
			isAccessCodeRequired, ticketsEnabled, commentsEnabled, showThirdPartyServices, barcodeAccessEnabled,
			reviewRequestEnabled)) writeInt(if (flag) 1 else 0)
		writeParcelable(buildingConfig, flags)
		// termsLastChange goes out as a serialized Date; a null value comes back as null before
		// the Date? cast.
		writeSerializable(termsLastChange)
		writeString(helpdeskLink)
	}

	// current lives in the companion so that every screen shares one value; createFromParcel never
	// sets it, so unparcelling a Building leaves it as it was.
	companion object {
		/** The building the app shows. */
		@JvmStatic
		var current: Building? = null

		@JvmField
		val CREATOR: Parcelable.Creator<Building> = object : Parcelable.Creator<Building> {
			override fun createFromParcel(source: Parcel): Building = Building(source)
			override fun newArray(size: Int): Array<Building?> = arrayOfNulls(size)
		}
	}
}
