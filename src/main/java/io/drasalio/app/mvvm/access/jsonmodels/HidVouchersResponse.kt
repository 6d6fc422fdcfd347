/*
 * Wraps a hit count and a list of HidVoucher for Gson and Parcel transport. Each nullable field is
 * written behind a presence int, so null survives the round trip. Vouchers are inlined by calling
 * each one's writeToParcel, then read back in order through HidVoucher's Parcel constructor.
 */
package io.drasalio.app.mvvm.access.jsonmodels

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HidVouchersResponse(
    @SerializedName("hits")
    val hits: Int?,
    @SerializedName("items")
    val items: List<HidVoucher>? = null
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if(it == 0) null else parcel.readInt() },
        // presence flag, then element count, then the elements
        parcel.readInt().let { if(it == 0) null else parcel.readInt().let { size -> ArrayList<HidVoucher>(size).apply { repeat(size){ this.add(HidVoucher(parcel)) }}}}
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        hits?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        // Two vouchers are written as 1, 2, then each voucher's three strings. An empty list is
        // written as 1, 0 and reads back as an empty list, not null.
        items?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { it.writeToParcel(parcel,flags)} } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HidVouchersResponse> {
        override fun createFromParcel(parcel: Parcel): HidVouchersResponse {
            return HidVouchersResponse(parcel)
        }

        override fun newArray(size: Int): Array<HidVouchersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
