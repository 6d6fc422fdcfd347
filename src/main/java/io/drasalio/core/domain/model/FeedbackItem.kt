/*
 * Gson reads one feedback event for a request: its name, status, error message and creation time,
 * the last from the created_at key.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class FeedbackItem(
  @SerializedName("id")
  val id: String,

  @SerializedName("request_id")
  val requestId: String,

  @SerializedName("event_name")
  val eventName: String,

  @SerializedName("event_status")
  val eventStatus: String,

  @SerializedName("created_at")
  val createAt: Date,

  @SerializedName("error_message")
  val errorMessage: String
)
