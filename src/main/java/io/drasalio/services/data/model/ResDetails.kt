/*
 * Gson fills these reservation details; every field is nullable, so a key missing from the JSON
 * leaves its property null.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ResDetails(
    @SerializedName("item_count")
    val customerId: Int?,
    @SerializedName("interval")
    val interval: ResInterval?,
    @SerializedName("price")
    val price: Int?,
    @SerializedName("currency_code")
    val currencyCode: String?
)
