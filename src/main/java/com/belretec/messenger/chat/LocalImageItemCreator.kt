/*
 * Rebuilds a Local from a parcel holding a single int.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class LocalImageItemCreator : Parcelable.Creator<Local> {

  override fun createFromParcel(parcel: Parcel) = Local(parcel.readInt())

  override fun newArray(size: Int): Array<Local?> = arrayOfNulls(size)
}
