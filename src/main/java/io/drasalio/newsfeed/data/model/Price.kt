/*
 * Gson-mapped price, where the JSON field currency_code fills currency.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("currency_code")
    val currency: String,
)
