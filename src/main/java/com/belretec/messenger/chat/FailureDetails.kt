package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

// Why a session command failed (a `command-execution-failed` event without a conversation, see
// EventMapper and VerificationResultCollector). Written from their users and their creators, which
// read back what writeToParcel writes; no file declares them.

/** The identity sent is not verified yet. */
object IdentityNotVerifiedDetail : FailureDetail() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<IdentityNotVerifiedDetail> = EmptyCreator()
}

/** The identity's verification failed. */
object EmptyResult : FailureDetail() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<EmptyResult> = ParcelCreator()
}

/** A failure the SDK does not know. */
object UnknownFailureDetail : FailureDetail() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField
    val CREATOR: Parcelable.Creator<UnknownFailureDetail> = EmptyValueCreator()
}

/** The conversation needs the customer identified at least at [kind]. */
data class IdentificationRequired(val kind: ArticleStatus) : FailureDetail() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(kind.name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdentificationRequired> = IdentificationRequiredCreator()
    }
}
