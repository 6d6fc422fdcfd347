package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Read order must match how FormRequest is written: verb, uri, headers, upload, download,
 * signature.
 */
class ArticleCreator : Parcelable.Creator<FormRequest> {

    override fun createFromParcel(source: Parcel): FormRequest = FormRequest(
        verb = source.readString(),
        uri = source.readString(),
        headers = source.readParcelable(FormRequest::class.java.classLoader),
        upload = source.readString(),
        download = source.readString(),
        signature = source.readString()
    )

    /**
     * Slots start null, as Parcelable.Creator requires.
     */
    override fun newArray(size: Int): Array<FormRequest?> = arrayOfNulls(size)
}
