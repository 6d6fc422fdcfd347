/*
 * Rebuilds a TextFieldModel from a parcel. It reads the id, value and validation error, then a
 * count followed by that many FormError3 items.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class TextFieldModelCreator : Parcelable.Creator<TextFieldModel> {

  override fun createFromParcel(parcel: Parcel): TextFieldModel {
    // The input id must be present, but value and validationError may be null.
    val inputId = parcel.readString()!!
    val value = parcel.readString()
    val validationError = parcel.readString()
    val size = parcel.readInt()
    // A null validation entry makes the !! throw.
    val validations = (0 until size).mapTo(ArrayList<FormError3>()) { parcel.readParcelable<FormError3>(TextFieldModel::class.java.classLoader)!! }
    return TextFieldModel(inputId, value, validationError, validations)
  }

  override fun newArray(size: Int): Array<TextFieldModel?> = arrayOfNulls(size)
}
