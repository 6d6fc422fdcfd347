/*
 * Gson model holding key data from the mkey_data field, nullable.
 */
package io.drasalio.acs.data.model

import com.google.gson.annotations.SerializedName

data class SaltoKeyResponse(
    @SerializedName("mkey_data") val mKey: String? = null
)
