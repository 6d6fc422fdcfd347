/*
 * Receives key data under mkey_data, and its setter is private to the class.
 */
package io.drasalio.app.model.responses

import com.google.gson.annotations.SerializedName

class SaltoKeyResponse {

    @SerializedName("mkey_data")
    var mKey: String? = null
        private set
}
