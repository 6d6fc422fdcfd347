/*
 * Models a scheduled, possibly recurring event with dates, capacity, participants and pricing,
 * filled by Gson through the SerializedName keys and made Parcelable by hand. writeToParcel and
 * the private Parcel constructor must agree field for field, with each nullable object or number
 * preceded by a 0/1 presence flag. Derived properties answer paid, ended, sold-out and end-time
 * questions, and getDateOfEvent turns the start and end dates, or a recognised recurrence rule,
 * into display text using the device locale and string resources from the given Context.
 */
package io.drasalio.app.model.model.event

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class Event(
        var id: String? = null,
        @SerializedName("start_date")
        var startDate: Date? = null,
        @SerializedName("end_date")
        var endDate: Date? = null,
        @SerializedName("is_all_day")
        var isAllDay: Boolean = false,
        var duration: Long = 0,
        @SerializedName("recurrence_pattern")
        var recurrencePattern: String? = null,
        var capacity: Int? = null,
        var participants: List<User>? = null,
        @SerializedName("is_participating")
        var isParticipating: Boolean = false,
        var price: Price? = null,
        @SerializedName("invoice_price")
        var invoicePrice: Price? = null,
        @SerializedName("invoice_number")
        var invoiceNumber: String? = null,
        @SerializedName("purchased_ticket_count")
        var purchasedTicketCount: Int? = null

) : Parcelable {

    /**
     * Paid means a price object is present; its amount is not checked, so a zero-valued Price
     * still counts as paid.
     */
    val isPaid: Boolean
        get() = price != null

    /**
     * Compares against the current time; the !! throws if endDate is null, so callers need an end
     * date set.
     */
    val hasEnded: Boolean
        get() = endDate!!.before(Date())

    val endTimeFromDuration: Date
        get() {
            // duration is treated as seconds and scaled to milliseconds: a start at epoch ms
            // 1,000,000 with duration 3600 gives 1,000,000 + 3,600,000 = 4,600,000.
            return Date(startDate!!.time + duration * 1000)
        }

    val isSoldOut: Boolean
        get() {
            // Missing participants count as zero, and a missing capacity as Int.MAX_VALUE, so an
            // event without capacity is never sold out; with 10 participants and capacity 10 it
            // is.
            val participantNumber = if (participants == null) 0 else participants!!.size
            val capacity = capacity ?: Int.MAX_VALUE
            return participantNumber  >= capacity
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeSerializable(startDate)
            writeSerializable(endDate)
            writeInt(if (isAllDay) 1 else 0)
            writeLong(duration)
            writeString(recurrencePattern)
            // Each nullable value is written as a 0/1 presence flag followed by the value only
            // when present, so the reader knows whether to consume more data.
            if (capacity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(capacity!!)
            }
            if (participants == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The list size goes before the users so the reader knows how many User records to
                // read back.
                writeInt(participants!!.size)
                participants!!.forEach { user -> user.writeToParcel(parcel, flags) }
            }
            writeInt(if (isParticipating) 1 else 0)
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                price!!.writeToParcel(parcel, flags)
            }
            if (invoicePrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                invoicePrice!!.writeToParcel(parcel, flags)
            }
            writeString(invoiceNumber)
            if (purchasedTicketCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(purchasedTicketCount!!)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Named arguments here are evaluated in the order written, which mirrors writeToParcel; the
     * flag read in each conditional decides whether the following value is read at all.
     */
    private constructor(parcel: Parcel) : this(
            id = parcel.readString(),
            startDate = parcel.readSerializable() as Date?,
            endDate = parcel.readSerializable() as Date?,
            isAllDay = parcel.readInt() != 0,
            duration = parcel.readLong(),
            recurrencePattern = parcel.readString(),
            capacity = if (parcel.readInt() == 0) null else parcel.readInt(),
            participants = if (parcel.readInt() == 0) null else ArrayList<User>().apply {
                // The range end is read once before looping, so this consumes the size written by
                // writeToParcel and then that many users.
                for (i in 0 until parcel.readInt()) {
                    add(User.CREATOR.createFromParcel(parcel))
                }
            },

            isParticipating = parcel.readInt() != 0,

            price = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
            invoicePrice = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
            invoiceNumber = parcel.readString(),
            purchasedTicketCount = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * dayOfWeek comes from Calendar.DAY_OF_WEEK, 1 to 7; twoWeeks selects the every-two-weeks
     * wording, and any other number returns an empty string.
     */
    private fun localizedStringForDateOfWeek(dayOfWeek: Int, twoWeeks: Boolean, ctx: Context): String {
        var day = ""
        when (dayOfWeek) {
            1 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_1) else string(ctx, R.string.date_every_week_1)
            2 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_2) else string(ctx, R.string.date_every_week_2)
            3 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_3) else string(ctx, R.string.date_every_week_3)
            4 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_4) else string(ctx, R.string.date_every_week_4)
            5 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_5) else string(ctx, R.string.date_every_week_5)
            6 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_6) else string(ctx, R.string.date_every_week_6)
            7 -> day = if (twoWeeks) string(ctx, R.string.date_every_2_weeks_7) else string(ctx, R.string.date_every_week_7)
        }
        return day
    }

    fun getDateOfEvent(ctx: Context): String {
        var formattedDate = ""

        val dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

        // A recurrence rule takes precedence over the end date, which this branch does not use.
        if (recurrencePattern != null) {
            val cal = Calendar.getInstance()
            cal.time = startDate
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)

            val dateBuilder = StringBuilder()

            // Only these five exact rule strings are matched; any other rule leaves the builder
            // empty apart from the starting suffix below.
            when (recurrencePattern) {
                "RRULE:FREQ=DAILY;INTERVAL=1" -> {
                    dateBuilder.append(string(ctx, R.string.label_date_repeat_day))
                    dateBuilder.append(" ")
                    dateBuilder.append(string(ctx, R.string.date_at))
                    dateBuilder.append(" ")
                    dateBuilder.append(timeFormat.format(startDate))
                }
                "RRULE:FREQ=WEEKLY;INTERVAL=1" -> {
                    dateBuilder.append(localizedStringForDateOfWeek(dayOfWeek, false, ctx))
                    dateBuilder.append(" ")
                    dateBuilder.append(string(ctx, R.string.date_at))
                    dateBuilder.append(" ")
                    dateBuilder.append(timeFormat.format(startDate))
                }
                "RRULE:FREQ=WEEKLY;INTERVAL=2" -> {
                    dateBuilder.append(localizedStringForDateOfWeek(dayOfWeek, true, ctx))
                    dateBuilder.append(" ")
                    dateBuilder.append(string(ctx, R.string.date_at))
                    dateBuilder.append(" ")
                    dateBuilder.append(timeFormat.format(startDate))
                }
                "RRULE:FREQ=MONTHLY;INTERVAL=1" -> {
                    // The resource is a format string filled with the day of the month, e.g. 15
                    // for a start on the 15th.
                    dateBuilder.append(String.format(string(ctx, R.string.date_every_month), dayOfMonth))
                    dateBuilder.append(" ")
                    dateBuilder.append(string(ctx, R.string.date_at))
                    dateBuilder.append(" ")
                    dateBuilder.append(timeFormat.format(startDate))
                }
                "RRULE:FREQ=YEARLY;INTERVAL=1" -> {
                    dateBuilder.append(string(ctx, R.string.label_date_repeat_year))
                    dateBuilder.append(" ")
                    dateBuilder.append(dateTimeFormat.format(startDate))
                }
            }

            // For a series that has not begun yet, the first date is appended so the reader knows
            // when it starts.
            if (startDate!!.after(Date())) {
                val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
                dateBuilder.append(string(ctx, R.string.date_starting))
                dateBuilder.append(format.format(startDate))
            }

            formattedDate = dateBuilder.toString()

        } else {
            if (startDate == null) {
                formattedDate = ""
            } else {
                formattedDate = dateTimeFormat.format(startDate)
                // != here is equals on Date, so an end equal to the start adds no range.
                if (endDate != null && startDate != endDate) {
                    // On the same calendar day only the end time is shown, e.g. start then " -
                    // 18:00"; otherwise the full end date and time follow.
                    formattedDate += if (Utilities.compareDatesIgnoringTime(startDate!!, endDate!!)) " - " + timeFormat.format(endDate) else " - " + dateTimeFormat.format(endDate)
                }
            }
        }

        return formattedDate
    }
}
