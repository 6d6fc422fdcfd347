/*
 * Validation rule that checks input against a regex pattern, carrying its error message and
 * parcelled as those two strings.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class RegexValidationRule(override val errorMessage: String, val value: String): FormError3(ValidationKind.REGEX, errorMessage) {
  /**
   * The pattern is compiled eagerly, so an invalid pattern throws when the rule is constructed.
   */
  val regex = value.toRegex()

  override fun toString() = "Regex(errorMessage=$errorMessage, value=$value)"

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(errorMessage)
    dest.writeString(value)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<RegexValidationRule> = StringPairParcelCreator()
  }
}
