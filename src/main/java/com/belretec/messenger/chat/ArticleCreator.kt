/*
 * Rebuilds a ChatInputResponse from a Parcel, and creates empty arrays of it, for Android's
 * Parcelable mechanism.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class ArticleCreator : Parcelable.Creator<ChatInputResponse> {

    /**
     * Reads must follow the writer's order; only the fourth value may be null, and any other null
     * read throws.
     */
    override fun createFromParcel(source: Parcel): ChatInputResponse = ChatInputResponse(
        source.readString()!!,
        source.readString()!!,
        source.readParcelable(ChatInputResponse::class.java.classLoader)!!,
        source.readString(),
        source.readString()!!,
        source.readString()!!
    )

    override fun newArray(size: Int): Array<ChatInputResponse?> = arrayOfNulls(size)
}
