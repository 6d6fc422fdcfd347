/*
 * Rebuilds a ChatParcelable from the single ArticleRequest stored in a parcel, loading it with
 * ChatParcelable's class loader, and allocates typed arrays for the Parcelable framework.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class FileRefCreator : Parcelable.Creator<ChatParcelable> {
    override fun createFromParcel(source: Parcel): ChatParcelable {
        return ChatParcelable(source.readParcelable<ArticleRequest>(ChatParcelable::class.java.classLoader))
    }

    override fun newArray(size: Int): Array<ChatParcelable?> {
        return arrayOfNulls(size)
    }
}
