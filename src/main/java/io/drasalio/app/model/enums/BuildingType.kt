/*
 * Holds integer building-type codes 0 to 10. Two helpers sit on top of these codes: one reports
 * whether a code has tenants, and one turns a code into localized text.
 */
package io.drasalio.app.model.enums

import android.content.Context
import io.drasalio.drasalio2.R

object BuildingType {
	const val OFFICE = 0
	const val RESI = 1
	const val COMMUNITY = 2
	const val HOTEL = 3
	const val COWORKING = 4
	const val CAMPUS = 5
	const val STUDENT_HOUSING = 6
	const val MULTIPURPOSE = 7
	const val EVENT = 8
	const val COLIVING = 9
	const val PRIVATE_CLUB = 10
	
	/**
	 * Null and any code outside the four listed return false. For example, hasTenants(4) is true
	 * and hasTenants(3) is false.
	 */
	fun hasTenants(buildingType: Int?): Boolean {
		return when (buildingType) {
			null -> false
			OFFICE,
			COWORKING,
			MULTIPURPOSE,
			PRIVATE_CLUB -> true
			else -> false
		}
	}
	
	/**
	 * Returns an empty string both when context is null and when the code is unknown, such as 11.
	 * Callers therefore cannot tell those cases apart from each other.
	 */
	fun getTitle(context: Context?, buildingType: Int): String {
		return when {
			context == null -> ""
			else ->
				when (buildingType) {
					OFFICE -> context.getString(R.string.building_type_office)
					RESI -> context.getString(R.string.building_type_resi)
					COMMUNITY -> context.getString(R.string.building_type_community)
					HOTEL -> context.getString(R.string.building_type_hotel)
					COWORKING -> context.getString(R.string.building_type_coworking)
					CAMPUS -> context.getString(R.string.building_type_campus)
					STUDENT_HOUSING -> context.getString(R.string.building_type_student_housing)
					MULTIPURPOSE -> context.getString(R.string.building_type_multipurpose)
					EVENT -> context.getString(R.string.building_type_event)
					COLIVING -> context.getString(R.string.building_type_coliving)
					PRIVATE_CLUB -> context.getString(R.string.building_type_private_club)
					else -> ""
				}
		}
	}
}
