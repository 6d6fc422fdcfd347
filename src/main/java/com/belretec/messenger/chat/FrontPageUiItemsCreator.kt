/*
 * Rebuilds FrontpageUiItems from a parcel. It reads a count and then that many conversation items,
 * then a second count and its bulletin board items. The reads must mirror the write order.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class FrontPageUiItemsCreator : Parcelable.Creator<FrontpageUiItems> {

  override fun createFromParcel(parcel: Parcel): FrontpageUiItems {
    val conversationCount = parcel.readInt()
    // A null item in the parcel makes the !! throw instead of leaving a gap in the list.
    val conversationItems = (0 until conversationCount).mapTo(mutableListOf()) { parcel.readParcelable<ConversationUiItem>(FrontpageUiItems::class.java.classLoader)!! }
    val bulletinBoardItemsCount = parcel.readInt()
    val bulletinBoardItems = (0 until bulletinBoardItemsCount).mapTo(ArrayList()) { parcel.readParcelable<ParcelableModel2>(FrontpageUiItems::class.java.classLoader)!! }
    return FrontpageUiItems(conversationItems, bulletinBoardItems)
  }

  override fun newArray(size: Int): Array<FrontpageUiItems?> = arrayOfNulls(size)
}
