package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName

/**
 * A document category of a space, as the documents API lists it and names it in a document.
 */
data class DocCategoryDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,
)
