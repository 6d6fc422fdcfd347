package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * The bulletin board's last row once it is expanded (the "show less" row). The tree lacks it;
 * written from NoArgsParcelCreator, which reads one int back for it, and the board's rows.
 */
object EmptyItem : ParcelableModel2() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyItem> = NoArgsParcelCreator()
}
