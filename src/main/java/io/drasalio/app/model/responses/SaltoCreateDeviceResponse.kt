/*
 * Receives the id of a created device, which can only be set from within the class.
 */
package io.drasalio.app.model.responses

import com.google.gson.annotations.SerializedName

class SaltoCreateDeviceResponse {

    @SerializedName("id")
    var id: String? = null
        private set
}
