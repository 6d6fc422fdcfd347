/*
 * Gson maps a JSON upload reply with snake_case keys, like upload_url, onto four string fields.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class ResponseUpload(
  @SerializedName("id")
  val id: String,
  @SerializedName("upload_url")
  val uploadUrl: String,
  @SerializedName("file_id")
  val fileId: String,
  @SerializedName("public_url")
  val publicUrl: String,
)
