/*
 * Rebuilds ArticleDetails from a parcel by reading one string, and allocates null-filled arrays of
 * the requested size.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ArticleDetailsCreator : Parcelable.Creator<ArticleDetails> {
    override fun createFromParcel(parcel: Parcel): ArticleDetails {
        return ArticleDetails(parcel.readString())
    }

    override fun newArray(size: Int): Array<ArticleDetails?> {
        return arrayOfNulls(size)
    }
}
