/*
 * Receives the building id that an invitation response carries, which may be null.
 */
package io.drasalio.app.model.responses

import com.google.gson.annotations.SerializedName

class InvitationResponse {

    @SerializedName("buildingId")
    var buildingId: String? = null
}
