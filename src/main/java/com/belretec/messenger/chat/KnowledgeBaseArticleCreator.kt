package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

class KnowledgeBaseArticleCreator : Parcelable.Creator<KnowledgeBaseArticle> {
    /**
     * Fields are read in write order. The first string must name a BulletinBoardRepository: a null makes !!
     * throw, and an unknown name makes valueOf throw.
     */
    override fun createFromParcel(parcel: Parcel): KnowledgeBaseArticle = KnowledgeBaseArticle(
        parcel.readString()!!.let { BulletinBoardRepository.valueOf(it) },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun newArray(size: Int): Array<KnowledgeBaseArticle?> = arrayOfNulls(size)
}
