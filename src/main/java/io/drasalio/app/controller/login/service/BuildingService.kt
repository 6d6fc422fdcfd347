/*
 * Decides whether the current user belongs to the stored building and which building setup step is
 * still missing, as a numeric code. processUsersBuilding passes the current building and user
 * building records to a new LoadingActivity, then checks company, room, phone and terms in order,
 * and the first unmet check sets the result.
 */
package io.drasalio.app.controller.login.service

import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuilding
import io.drasalio.app.model.utilities.Preferences

class BuildingService {
    fun isUserAssignedToBuilding(user: User): Boolean {
        val buildingId = Preferences.currentBuildingId
        val building = user.locatedIn?.firstOrNull { it.building?.id == buildingId }?.building
        // A null stored id gives false even when an entry's building id is also null.
        return buildingId != null && building != null
    }

    fun processUsersBuilding(): Int {
        val building = Building.current
        LoadingActivity().displayBuildingInvalid(building)
        val userBuilding = User.current?.userBuilding
        LoadingActivity().displayUserBuildingInvalid(userBuilding)
        // Code 3 comes before any field check, so the later lines can use both records.
        if (building == null || userBuilding == null) return 3

        // Some buildings have verified companies
        val isCompanyFilled = userBuilding.isCompanyFilled
        // Code 0 needs a tenant building type, no company filled and non-strict companies.
        if (BuildingType.hasTenants(building.type) && !isCompanyFilled && !building.isStrictCompanies) return 0

        // Check all dynamic building fields
        if (!BuildingType.hasTenants(building.type) && building.isRoomNumberRequired) {
            val room = userBuilding.roomNumber
            if (room == null || room.isEmpty()) return 1
        }
        if (building.isPhoneNumberRequired) {
            val phone = userBuilding.phoneNumber
            if (phone == null || phone.isEmpty()) return 4
        }

        // Check building conditions
        val currentBuildingTerms = building.termsLastChange?.time ?: null
        val acceptedBuildingTerms = userBuilding.termsDateAccepted?.time ?: null
        // Code 2 also covers terms never set and never accepted, since the two nulls compare
        // equal.
        if ((userBuilding.termsDateAccepted != null || building.termsLastChange == null) && currentBuildingTerms == acceptedBuildingTerms) return 2

        // Building terms not accepted or changed since acceptance
        return 5
    }
}
