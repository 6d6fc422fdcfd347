/*
 * Holds a meeting room's capacity and its projector, catering and flip board flags, with the flip
 * board flag filled by Gson from "flip_board", and carries them through an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same order: capacity, then projector,
 * catering and flipBoard, each flag stored as an int of 1 or 0.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MeetingRoom(
        var capacity: Int = 0,
        var projector: Boolean = false,
        var catering: Boolean = false,
        @SerializedName("flip_board")
        var flipBoard: Boolean = false
) : Amenity() {


    /**
     * Android looks up this static CREATOR to rebuild instances, and createFromParcel hands the
     * parcel straight to the private constructor.
     */
    companion object CREATOR : Parcelable.Creator<MeetingRoom> {
        override fun createFromParcel(parcel: Parcel): MeetingRoom {
            return MeetingRoom(parcel)
        }

        override fun newArray(size: Int): Array<MeetingRoom?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the four ints in the order writeToParcel wrote them, and any nonzero int reads as
     * true.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt() ,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(capacity)
        parcel.writeInt(if (projector) 1 else 0)
        parcel.writeInt(if (catering) 1 else 0)
        parcel.writeInt(if (flipBoard) 1 else 0)
    }

    override fun toString(): String {
        return "MeetingRoom(capacity=$capacity, " +
                "projector=$projector, " +
                "catering=$catering, " +
                "flipBoard=$flipBoard)"
    }

}
