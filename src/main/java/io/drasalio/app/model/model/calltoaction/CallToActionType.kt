/*
 * Lists the call-to-action kinds; Gson maps each constant to its snake_case SerializedName instead
 * of the constant name.
 */
package io.drasalio.app.model.model.calltoaction

import com.google.gson.annotations.SerializedName

enum class CallToActionType {
  @SerializedName("send_email") SEND_EMAIL,
  @SerializedName("call_phone") CALL_PHONE,
  @SerializedName("send_request") SEND_REQUEST,
  @SerializedName("get_coupon") GET_COUPON,
  @SerializedName("open_url") OPEN_URL,
  @SerializedName("do_nothing") DO_NOTHING
}
