/*
 * Models the actions a screen element can trigger as a closed set of Parcelable variants, so any
 * of them can travel through an Android Parcel. Each variant holds its payload plus a
 * CallToActionType tag. Its writeToParcel writes the payload strings first and then the tag's
 * constant name. Its CREATOR reads the strings back in that same order and turns the name back
 * into the enum with valueOf. Within a variant, the write order and the read order must stay
 * matched, or fields are read into the wrong slots.
 */
package io.drasalio.app.model.model.calltoaction

import android.os.Parcel
import android.os.Parcelable

/**
 * Being sealed, a when over CallToAction can cover all six variants with no else branch.
 */
sealed class CallToAction : Parcelable {

  data class SendEmail(
      val email: String,
      val type: CallToActionType
  ) : CallToAction() {

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<SendEmail> {
      /**
       * Reads the email and then the type name, mirroring writeToParcel; a name with no matching
       * constant makes valueOf throw IllegalArgumentException.
       */
      override fun createFromParcel(parcel: Parcel) =
          SendEmail(parcel.readString(), CallToActionType.valueOf(parcel.readString()))

      /**
       * Used when unparcelling arrays; it returns an array of the requested size filled with
       * nulls.
       */
      override fun newArray(size: Int) = arrayOfNulls<SendEmail>(size)
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(email)
      // The tag is written as its constant name, not its ordinal, so reordering the enum does not
      // change what is read back.
      parcel.writeString(type.name)
    }
  }

  data class CallPhone(
      val phone: String,
      val type: CallToActionType
  ) : CallToAction() {

    companion object CREATOR : Parcelable.Creator<CallPhone> {
      override fun createFromParcel(parcel: Parcel) =
          CallPhone(parcel.readString(), CallToActionType.valueOf(parcel.readString()))

      override fun newArray(size: Int) = arrayOfNulls<CallPhone>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(phone)
      parcel.writeString(type.name)
    }
  }

  data class SendRequest(
      val type: CallToActionType
  ) : CallToAction() {

    companion object CREATOR : Parcelable.Creator<SendRequest> {
      /**
       * SendRequest parcels only its tag, so a single read is enough.
       */
      override fun createFromParcel(parcel: Parcel) =
          SendRequest(CallToActionType.valueOf(parcel.readString()))

      override fun newArray(size: Int) = arrayOfNulls<SendRequest>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(type.name)
    }
  }

  data class GetCoupon(
      val id: String,
      val type: CallToActionType
  ) : CallToAction() {

    companion object CREATOR : Parcelable.Creator<GetCoupon> {
      override fun createFromParcel(parcel: Parcel) =
          GetCoupon(parcel.readString(), CallToActionType.valueOf(parcel.readString()))

      override fun newArray(size: Int) = arrayOfNulls<GetCoupon>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(id)
      parcel.writeString(type.name)
    }
  }

  data class OpenUrl(
      val url: String,
      val type: CallToActionType
  ) : CallToAction() {

    companion object CREATOR : Parcelable.Creator<OpenUrl> {
      override fun createFromParcel(parcel: Parcel) =
          OpenUrl(parcel.readString(), CallToActionType.valueOf(parcel.readString()))

      override fun newArray(size: Int) = arrayOfNulls<OpenUrl>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(url)
      parcel.writeString(type.name)
    }
  }

  data class DoNothing(
      val type: CallToActionType
  ) : CallToAction() {

    companion object CREATOR : Parcelable.Creator<DoNothing> {
      /**
       * DoNothing carries no payload either; only the tag's name is read.
       */
      override fun createFromParcel(parcel: Parcel) =
          DoNothing(CallToActionType.valueOf(parcel.readString()))

      override fun newArray(size: Int) = arrayOfNulls<DoNothing>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(type.name)
    }
  }
}
