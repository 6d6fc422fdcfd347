/*
 * Building roles with their wire strings. Each role carries a numeric rank and a manager flag, and
 * from parses a string by linear search.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class NewUserBuildingRoleEnum(val value: String) {
	@SerializedName("portfolioManager") PORTFOLIO_MANAGER("portfolioManager"),
	@SerializedName("buildingManager") BUILDING_MANAGER("buildingManager"),
	@SerializedName("officeManager") OFFICE_MANAGER("officeManager"),
	@SerializedName("companyManager") COMPANY_MANAGER("companyManager"),
	@SerializedName("basicUser") BASIC_USER("basicUser");
	
	/**
	 * Lower numbers mean higher rank, from portfolio manager at 0 to basic user at 3. Office and
	 * company managers tie at 2, so sorting by this value leaves their relative order unchanged.
	 */
	fun getRolePriority(): Int {
		return when (this) {
			PORTFOLIO_MANAGER -> 0
			BUILDING_MANAGER -> 1
			OFFICE_MANAGER,
			COMPANY_MANAGER -> 2
			BASIC_USER -> 3
		}
	}
	
	/**
	 * True for every role except BASIC_USER.
	 */
	val isManager: Boolean
		get() = this == PORTFOLIO_MANAGER || this == BUILDING_MANAGER || this == OFFICE_MANAGER || this == COMPANY_MANAGER
	
	companion object {
		
		@JvmStatic
		fun from(string: String): NewUserBuildingRoleEnum? {
			for (role in values()) {
				if (role.value == string) {
					return role
				}
			}
			return null
		}
	}
}
