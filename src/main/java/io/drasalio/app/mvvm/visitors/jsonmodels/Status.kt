/*
 * Visitor states. Each @SerializedName tells Gson which JSON string maps to the constant, and
 * value holds the same string, so the two must be changed together.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import com.google.gson.annotations.SerializedName

enum class Status(val value: String) {
    @SerializedName("invited")
    STATUS_INVITED("invited"),
    @SerializedName("on_site")
    STATUS_ON_SITE("on_site"),
    @SerializedName("checked_in")
    STATUS_CHECKED_IN("checked_in"),
    @SerializedName("checked_in_no_host")
    STATUS_CHECKED_IN_NO_HOST("checked_in_no_host"),
    @SerializedName("left_site")
    STATUS_LEFT_SITE("left_site"),
    @SerializedName("cancelled")
    STATUS_CANCELLED("cancelled")
}
