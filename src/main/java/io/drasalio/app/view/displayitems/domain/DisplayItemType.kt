/*
 * Kinds of display item, mapped by Gson from the snake_case strings in the SerializedName
 * annotations; an unmatched string gives null.
 */
package io.drasalio.app.view.displayitems.domain

import com.google.gson.annotations.SerializedName

enum class DisplayItemType {
  @SerializedName("generic_card")
  GENERIC_CARD,

  @SerializedName("book_check_in_check_out")
  BOOK_CHECK_IN_CHECK_OUT,

  @SerializedName("book_meeting_room")
  BOOK_MEETING_ROOM,

  @SerializedName("book_parking_spot")
  BOOK_PARKING_SPOT,

  @SerializedName("zomato_restaurant")
  ZOMATO_RESTAURANT,
}
