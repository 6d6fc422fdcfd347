/*
 * Text in one language: id may be absent, the text may be null, and the language is required.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class Description(
  @SerializedName("id")
  val id: String? = null,

  @SerializedName("description")
  val description: String?,

  @SerializedName("language")
  val language: String
)
