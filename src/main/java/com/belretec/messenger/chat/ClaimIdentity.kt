/*
 * Wraps another ParcelableState as a redirect target that can itself travel in a Parcel. Only that
 * nested state is written, and a ParcelableFactory supplies the creator used to read it back.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

data class ClaimIdentity(val redirectTarget: ParcelableState) : ParcelableState() {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(redirectTarget, flags)
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimIdentity> = ParcelableFactory()
    }
}
