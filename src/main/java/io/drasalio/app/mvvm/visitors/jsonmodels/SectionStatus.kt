/*
 * Section states that Gson maps to and from the lowercase JSON strings, which value also holds.
 */
package io.drasalio.app.mvvm.visitors.jsonmodels

import com.google.gson.annotations.SerializedName

enum class SectionStatus(val value: String) {
    @SerializedName("active")
    SECTION_ACTIVE("active"),
    @SerializedName("past")
    SECTION_PAST("past"),
    @SerializedName("planned")
    SECTION_PLANNED("planned")
}
