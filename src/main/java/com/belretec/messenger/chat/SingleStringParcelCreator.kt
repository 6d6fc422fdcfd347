/*
 * Rebuilds ArticleDetailsDestination from one parcel string; a null string throws
 * NullPointerException through !!.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class SingleStringParcelCreator : Parcelable.Creator<ArticleDetailsDestination> {
    override fun createFromParcel(parcel: Parcel): ArticleDetailsDestination {
        return ArticleDetailsDestination(parcel.readString()!!)
    }

    /**
     * Every array slot starts null.
     */
    override fun newArray(size: Int): Array<ArticleDetailsDestination?> {
        return arrayOfNulls(size)
    }
}
