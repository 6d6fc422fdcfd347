package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/** Reads back the search's destination, SearchArticleFragmentManager (the SearchEvent it names). */
class SearchEventCreator : Parcelable.Creator<SearchArticleFragmentManager> {
    override fun createFromParcel(parcel: Parcel): SearchArticleFragmentManager {
        // The int written for this singleton is read and discarded to keep the parcel position
        // aligned.
        parcel.readInt()
        return SearchArticleFragmentManager
    }

    override fun newArray(size: Int): Array<SearchArticleFragmentManager?> = arrayOfNulls(size)
}
