package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * A validation error of kind REQUIRED that carries only its message. Equality and the hash depend
 * on that message alone.
 */
public class RequiredValidation(
  public override val errorMessage: String,
) : FormError3(type = ValidationKind.REQUIRED, errorMessage = errorMessage) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is RequiredValidation) {
      return false
    }
    if (errorMessage != other.errorMessage) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int = errorMessage.hashCode()

  public override fun toString(): String = "Required(errorMessage=$errorMessage)"

  public override fun describeContents(): Int = 0

  /**
   * Only the message is written, so the paired CREATOR reads back a single string.
   */
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(errorMessage)
  }

  public companion object {
    @JvmField
    public final val CREATOR: Parcelable.Creator<RequiredValidation> = SingleStringParcelCreator2()
  }
}
