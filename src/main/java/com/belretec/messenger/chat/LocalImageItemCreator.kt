package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class LocalImageItemCreator : Parcelable.Creator<LocalImageItem> {

  /**
   * The parcel holds a single int, the constructor's only argument.
   */
  override fun createFromParcel(parcel: Parcel) = LocalImageItem(parcel.readInt())

  override fun newArray(size: Int): Array<LocalImageItem?> = arrayOfNulls(size)
}
