/*
 * Lists visit statuses as they appear in JSON, with @SerializedName binding each constant to its
 * lowercase snake_case string, such as "on_site".
 */
package io.drasalio.visitors.data.model.dto

import com.google.gson.annotations.SerializedName

enum class VisitorStatusDto {
    @SerializedName("invited")
    INVITED,
    @SerializedName("on_site")
    ON_SITE,
    @SerializedName("checked_in")
    CHECKED_IN,
    @SerializedName("checked_in_no_host")
    CHECKED_IN_NO_HOST,
    @SerializedName("left_site")
    LEFT_SITE,
    @SerializedName("cancelled")
    CANCELLED
}
