/*
 * Models a poll and its answers, filled by Gson from snake_case JSON keys and passed between
 * Android components as a Parcelable. The flags hasEnded, hasVoted, canVote and shouldDisplay are
 * computed on each read from the end date, the current time and each answer's votedFor flag. The
 * Parcel constructor must read fields in the same order writeToParcel writes them, with the answer
 * count written before the answers.
 */
package io.drasalio.app.model.model.poll

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Poll(val id: String, @SerializedName("created_at") var createdAt: Date? = null, @SerializedName("end_date") var endDate: Date? = null, @SerializedName("is_public") var isPublic: Boolean = false, @SerializedName("total_votes") var totalVotes: Int = 0, var answers: MutableList<PollAnswer> = mutableListOf()) : Parcelable {
    /**
     * The poll counts as ended once the current time is not before endDate, so an endDate equal to
     * now is ended; a null endDate means it never ends.
     */
    val hasEnded: Boolean
        get() = this.endDate?.after(Date())?.not() ?: false

    /**
     * True as soon as any answer has votedFor set; an empty answer list gives false.
     */
    val hasVoted: Boolean
        get() {
            this.answers.forEach { poll ->
                if (poll.votedFor) return true
            }

            return false
        }

    val canVote: Boolean
        get() = !hasEnded && !hasVoted

    /**
     * A public poll stays visible after it ends or after voting; a private one shows only while
     * the user can still vote.
     */
    val shouldDisplay: Boolean
        get() = this.canVote || this.isPublic

    /**
     * A null id makes the !! throw; answers are rebuilt by reading the count, then that many
     * PollAnswer entries.
     */
    constructor(`in`: Parcel) : this(`in`.readString()!!, `in`.readSerializable() as Date?, `in`.readSerializable() as Date?, `in`.readInt() != 0, `in`.readInt(), mutableListOf<PollAnswer>().apply { val size = `in`.readInt(); repeat(size) { add(PollAnswer.CREATOR.createFromParcel(`in`)) } })

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeSerializable(this.createdAt)
        dest.writeSerializable(this.endDate)
        dest.writeInt(if (this.isPublic) 1 else 0)
        dest.writeInt(this.totalVotes)
        dest.writeInt(this.answers.size)

        this.answers.forEach { poll ->
            poll.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<Poll> = object : Parcelable.Creator<Poll> {
            override fun createFromParcel(source: Parcel) = Poll(source)

            override fun newArray(size: Int) = arrayOfNulls<Poll>(size)
        }
    }
}
