/*
 * Wraps an agent identifier string whose equality and hash come from that string alone, and
 * flattens into a parcel as that single string.
 */
package com.belretec.messenger.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Class model that represents agent ID.
 *
 * @property id Unique identifier of [AgentId].
 */
class AgentId(internal val id: String) : ParcelableModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgentId) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Agent(id=$id)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only id, so CREATOR must read back exactly one string to rebuild the same AgentId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgentId> = AgentIdCreator()
    }
}
