/*
 * Models one answer option of a poll: its localized text, its vote count and whether the current
 * user voted for it. Poll reads votedFor to work out hasVoted. It is parceled as the id, a
 * count-prefixed list of LocalizedString, votesCount, then votedFor as an int.
 */
package io.drasalio.app.model.model.poll

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.localizedstring.LocalizedString

data class PollAnswer(val id: String, var answer: MutableList<LocalizedString> = mutableListOf(), @SerializedName("votes_count") var votesCount: Int = 0, @SerializedName("voted_for") var votedFor: Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // The size goes first so the Parcel constructor knows how many LocalizedString entries to
        // read back.
        dest.writeInt(this.answer.size)

        this.answer.forEach { string ->
            string.writeToParcel(dest, flags)
        }

        dest.writeInt(this.votesCount)
        // The Parcel constructor reads any nonzero int back as true.
        dest.writeInt(if (this.votedFor) 1 else 0)
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, so a change to one must be
     * matched in the other; a null id throws.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, mutableListOf<LocalizedString>().apply { val size = `in`.readInt(); repeat(size) { add(LocalizedString.CREATOR.createFromParcel(`in`)) } }, `in`.readInt(), `in`.readInt() != 0)

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<PollAnswer> = object : Parcelable.Creator<PollAnswer> {
            override fun createFromParcel(source: Parcel) = PollAnswer(source)

            override fun newArray(size: Int) = arrayOfNulls<PollAnswer>(size)
        }
    }
}
