/*
 * Receives a building's terms and conditions text and its last-change value, both kept as nullable
 * strings.
 */
package io.drasalio.app.model.responses

import com.google.gson.annotations.SerializedName

class BuildingTermsResponse {

    @SerializedName("terms_and_conditions_text")
    var termsText: String? = null

    @SerializedName("terms_and_conditions_last_change")
    var termsLastChange: String? = null
}
