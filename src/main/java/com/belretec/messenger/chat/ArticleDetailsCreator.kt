package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ArticleDetailsCreator : Parcelable.Creator<ArticleDetails> {
    override fun createFromParcel(parcel: Parcel): ArticleDetails {
        // The string read may be null; an empty string is passed on in that case.
        return ArticleDetails(parcel.readString() ?: "")
    }

    override fun newArray(size: Int): Array<ArticleDetails?> {
        return arrayOfNulls(size)
    }
}
