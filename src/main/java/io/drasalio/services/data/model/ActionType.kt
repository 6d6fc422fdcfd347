/*
 * Holds the values behind an action, each mapped by Gson from its JSON key and nullable when the
 * key is absent.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ActionType(
    @SerializedName("promo_code")
    val promoCode: String?,
    @SerializedName("link")
    val link: String?,
    @SerializedName("contact")
    val contact: String?,
    @SerializedName("email")
    val email: String?
)
