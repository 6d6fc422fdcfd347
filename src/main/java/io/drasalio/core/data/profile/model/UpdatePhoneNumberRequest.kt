package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

/** Body of update-phone-number: the number with its country prefix. */
data class UpdatePhoneNumberRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
)
