/*
 * Holds one reservation from the server, with its amenity, dates, optional recurring event and
 * occurrences, invoice data and three_ds_response object, and carries it through a Parcel. Derived
 * getters take the dates from the recurring event when one is set, and turn the raw type string
 * into a ReservationType. The private Parcel constructor and writeToParcel must handle the fields
 * in the same order, and each nullable nested object is preceded by a 0/1 presence int.
 */
package io.drasalio.app.model.model.booking

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import io.drasalio.app.model.model.booking.helpers.RecurringEvent
import io.drasalio.app.model.model.booking.helpers.RecurringEventOccurrence
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.model.payment.ThreeDsResponse

import java.util.Date

class Reservation(
    var id: String? = null,
    var type: String? = null,
    var amenity: Amenity? = null,
    @SerializedName("recurring_event")
    var recurringEvent: RecurringEvent? = null,
    @SerializedName("start_date")
    var startDate: Date? = null,
    @SerializedName("end_date")
    var endDate: Date? = null,
    @SerializedName("event_occurrences")
    var eventOccurrences: Array<RecurringEventOccurrence>? = null,
    @SerializedName("invoice_price")
    var invoicePrice: Price? = null,
    @SerializedName("invoice_number")
    var invoiceNumber: String? = null,
    @SerializedName("three_ds_response")
    var threeDsResponse: ThreeDsResponse?
) : Parcelable {

    /**
     * When recurringEvent is set, its startDate is used even if startDate is also set. The !!
     * throws a NullPointerException if the chosen date is null.
     */
    val reservationStartDate: Date
        get() = recurringEvent?.let { it.startDate!! } ?: startDate!!

    /**
     * Prefers the recurring event's untilDate, which throws if it is null, and otherwise falls
     * back to endDate, which may be null.
     */
    val reservationEndDate: Date?
        get() = recurringEvent?.let { it.untilDate!! } ?: endDate

    /**
     * Only these two exact strings are accepted. A null type or any other value makes each access
     * throw IllegalStateException.
     */
    val reservationType: ReservationType
        get() = when (type) {
            "recurringReservation" -> ReservationType.RECURRING
            "cicoReservation" -> ReservationType.CICO
            else -> throw IllegalStateException("Unknown reservation type \"${this@Reservation.type}\".")
        }

    companion object CREATOR : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            return Reservation(parcel)
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The reads follow the field order of writeToParcel step by step.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        type = parcel.readString(),
        amenity = parcel.readParcelable(Reservation::class.java.classLoader),
        recurringEvent = parcel.let {
            // A 0 flag means no RecurringEvent body was written, so nothing more is read for this
            // field.
            if (it.readInt() == 0) null else RecurringEvent.CREATOR.createFromParcel(it)
        },
        startDate = parcel.readSerializable() as Date?,
        endDate = parcel.readSerializable() as Date?,
        eventOccurrences = parcel.let {
            // The layout is the flag, then the count, then that many occurrences. For example, 1,
            // 2 is followed by two occurrence bodies, while 1, 0 gives an empty array, which is
            // distinct from null.
            if (it.readInt() == 0) null else {
                val count = it.readInt()
                Array(count) {
                    RecurringEventOccurrence.CREATOR.createFromParcel(parcel)
                }
            }
        },
        invoicePrice = parcel.let {
            if (it.readInt() == 0) null else Price.CREATOR.createFromParcel(it)
        },
        invoiceNumber = parcel.readString(),
        threeDsResponse = parcel.let {
            if (it.readInt() == 0) null else ThreeDsResponse.CREATOR.createFromParcel(it)
        }
    )

    /**
     * Returns 0, so no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let { dest ->
            dest.writeString(id)
            dest.writeString(type)
            // writeParcelable also records the concrete class, so readParcelable can rebuild the
            // right Amenity subclass using this class loader.
            dest.writeParcelable(amenity, flags)
            // Using let on the property takes a single read of it, so the null check and the write
            // use the same value.
            recurringEvent.let {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            // writeSerializable accepts null, and readSerializable then returns null.
            dest.writeSerializable(startDate)
            dest.writeSerializable(endDate)
            eventOccurrences.let {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    dest.writeInt(it.size)
                    it.forEach {eventOccurrence ->
                        eventOccurrence.writeToParcel(dest, flags)
                    }
                }
            }
            invoicePrice.let {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            dest.writeString(invoiceNumber)
            // The last field, written with the same flag-then-body layout that the constructor
            // reads.
            threeDsResponse.let {
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }
}
