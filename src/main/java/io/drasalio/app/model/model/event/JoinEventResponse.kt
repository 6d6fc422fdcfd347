/*
 * Holds the result of joining an event as read by Gson: a success flag, an optional
 * ThreeDsResponse and an optional invoice number, and makes it Parcelable.
 */
package io.drasalio.app.model.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.payment.ThreeDsResponse

data class JoinEventResponse(
        @SerializedName("join_event_success")
        val joinEventSuccess: Boolean,
        @SerializedName("three_ds_response")
        val threeDsResponse: ThreeDsResponse?,
        @SerializedName("invoice_number")
        val invoiceNumber: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable threeDsResponse is preceded by a 0/1 flag, so createFromParcel reads a nested
     * object only when 1 was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (joinEventSuccess) 1 else 0)
        if (threeDsResponse == null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            threeDsResponse.writeToParcel(parcel, flags)
        }
        parcel.writeString(invoiceNumber)
    }

    companion object CREATOR : Parcelable.Creator<JoinEventResponse> {
        override fun createFromParcel(parcel: Parcel): JoinEventResponse {
            // Reads in the same order as writeToParcel; named arguments are evaluated as written,
            // so this order is significant.
            return JoinEventResponse(
                    joinEventSuccess = parcel.readInt() != 0,
                    threeDsResponse = if (parcel.readInt() == 0)  null else ThreeDsResponse.CREATOR.createFromParcel(parcel),
                    invoiceNumber = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JoinEventResponse?> {
            return arrayOfNulls(size)
        }
    }
}
