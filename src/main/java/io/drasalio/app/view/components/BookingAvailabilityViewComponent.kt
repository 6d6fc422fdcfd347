/*
 * Draws a horizontal strip of one-minute dots for an amenity's opening hours on the watched day
 * and colours each dot by whether it is closed, free or fully booked. The visible range comes from
 * the day's opening hours, rounded out to whole hours, or the whole day when none are set.
 * updateAvailability is the entry point: on the first call or a change of day it rebuilds the dots
 * and fetches that day's reservations, then scrolls to centre the chosen hour. initialize must run
 * before any update because every method uses the inflated binding.
 */
package io.drasalio.app.view.components

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.booking.OtherAmenity
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.booking.ReservationType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.utilities.atStartOfDay
import io.drasalio.app.model.utilities.isSameDay
import io.drasalio.app.model.utilities.serialized
import io.drasalio.app.model.utilities.toLocalDateTime
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.colorAttr
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentBookingAvailabilityBinding
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import kotlin.math.max
import kotlin.math.min

class BookingAvailabilityViewComponent(
    key: String,
    val amenity: OtherAmenity,
    val getWatchedDate: () -> LocalDateTime,
    val availableCount: Int
) : ViewComponent(key) {

    /**
     * Dots per hour; with timeFrameMinutes at 1, a dot's position equals minutes since midnight.
     */
    private val countPerHour = 60
    private val timeFrameMinutes = 1
    /**
     * Day of the last fetch, so moving the time within the same day only scrolls and does not
     * refetch.
     */
    private var previousStartDate: LocalDateTime? = null

    private lateinit var binding: ComponentBookingAvailabilityBinding

    private fun getDotsCount(): Int {
        return  (getRangeHours().second.hour - getRangeHours().first.hour) * countPerHour
    }
    private fun getStartDot() = getRangeHours().first.hour * countPerHour
    private fun getEndDot() = getStartDot() + getDotsCount()
    /**
     * Start is floored to the hour and end is raised to the next full hour. For example,
     * 08:15–17:30 gives 08:00–18:00, so the start dot is 480 and the end dot is 1080. With no
     * opening hours, the range is midnight to 23:59:59, so the end hour is 23.
     */
    private fun getRangeHours(): Pair<ZonedDateTime, ZonedDateTime> {
        val timeZone = ZoneId.of(Building.current!!.timeZone)

        val today = getWatchedDate()
        val todayOpeningHours = amenity.openingHours?.getForDay(today.toLocalDate()) ?: listOf()
        val start = todayOpeningHours.map { it.first }.minOrNull()?.withMinute(0)?.withSecond(0)?.withNano(0)
        var end = todayOpeningHours.map { it.second }.maxOrNull()
        if (end?.minute != null && end.minute > 0) {
            end = end.withMinute(0)?.withSecond(0)?.withNano(0)?.plusHours(1)
        }

        val dayStart = today.atStartOfDay()
        return Pair(
            start ?: dayStart.atZone(timeZone),
            end ?: dayStart.plusDays(1).minusSeconds(1).atZone(timeZone)
        )
    }

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        binding = inflate(fragment.layoutInflater, container) as ComponentBookingAvailabilityBinding
        return binding.root
    }

    private fun setupAvailabilityView() {
        // Both ends of the range are inclusive here, so 08:00–18:00 builds 601 views, with a view
        // for 18:00 itself.
        binding.availabilityContainer.removeAllViews()

        (getStartDot()..getEndDot()).forEach { dotPos ->
            val view: View
            // Whole hours use the main item with the hour number. Other dots show the minute only
            // at 15, 30 and 45, and clear the label otherwise.
            if (dotPos % countPerHour == 0) {
                view = fragment.layoutInflater.inflate(R.layout.availability_item_main, binding.availabilityContainer, false)
                val hourText = (dotPos / countPerHour).toString()
                val hourView = view.findViewById<TextView>(R.id.hourView)
                hourView.text = String.format("%d", hourText.toInt())
            } else {
                view = fragment.layoutInflater.inflate(R.layout.availability_item, binding.availabilityContainer, false)
                val minute = dotPos % countPerHour
                if (minute % 15 == 0) view.findViewById<TextView>(R.id.hourView).text = String.format("%d", minute)
                else view.findViewById<TextView>(R.id.hourView).text = null
            }

            binding.availabilityContainer.addView(view)
            setAvailability(dotPos, true)
        }
    }

    fun updateAvailability(newStartDateTime: LocalDateTime) {
        if (previousStartDate != null) {
            if (!newStartDateTime.isSameDay(previousStartDate!!)) {
                fetchAvailabilityHours(newStartDateTime)
                previousStartDate = newStartDateTime
            }
        } else {
            fetchAvailabilityHours(newStartDateTime)
            previousStartDate = newStartDateTime
        }

        // Despite its name, minutesPast counts hours: the start hour is clamped into the range,
        // then offset from the range start. The offset treats each dot as 2 dp wide. For example,
        // a range starting at 8 with startHour 10 gives 2 × 60 × px, and subtracting half the
        // scroll width centres it.
        val startHour = newStartDateTime.toLocalTime().hour
        val rangeStart =getRangeHours().first.hour
        val minutesPast = max(rangeStart, min(startHour, getRangeHours().second.hour)) - rangeStart
        val px = Utilities.convertDpToPx(2)
        val offset = minutesPast * countPerHour * px
        val halfScrollView = binding.availabilityScroll.width.div(2)

        // Posting defers the scroll until the rebuilt dots have been laid out.
        binding.availabilityScroll.post {
            binding.availabilityScroll.smoothScrollTo(offset - halfScrollView, 0)
        }
    }

    private fun fetchAvailabilityHours(startDateTime: LocalDateTime) {
        // The request covers the watched day from midnight to the next midnight.
        val rangeStartUTC = startDateTime.atStartOfDay()
        val rangeEndUTC = rangeStartUTC.plusDays(1)

        setupAvailabilityView()
        // The strip stays dimmed until a successful response restores full opacity.
        binding.availabilityContainer.alpha = 0.5f

        DrasalioApi.service.listReservations(amenity.id!!, rangeStartUTC.serialized(), rangeEndUTC.serialized()).process(Array<Reservation>::class.java) { reservations, error ->
            if (fragment.view == null || !fragment.isAdded) { return@process }

            if (!getWatchedDate().isSameDay(startDateTime)) { return@process } // Ignore responses for a date that is no longer watched

            // On error every open dot turns red and the strip stays dimmed.
            if (error != null) {
                binding.availabilityContainer.alpha = 0.5f
                setAvailabilityForWholeDay(false)
                return@process
            }

            // Only occurrences of recurring reservations are counted.
            val recurringEvents = reservations!!
                .filter { it.reservationType == ReservationType.RECURRING }
                .flatMap { it.eventOccurrences?.asList() ?: listOf() }

            // All dots are reset to available first, and only fully booked minutes are then turned
            // red.
            setAvailabilityForWholeDay(true)

            (getStartDot() until getEndDot()).forEach { dotPos ->
                val startRange = rangeStartUTC.plusMinutes(dotPos * timeFrameMinutes.toLong())
                val endRange = startRange.plusMinutes(timeFrameMinutes.toLong())

                var numberOfBooked = 0
                for (event in recurringEvents) {
                    // Count the occurrences overlapping this dot
                    if (!(startRange >= event.endDate.toLocalDateTime() || event.startDate.toLocalDateTime() >= endRange)) {
                        // Overlap uses half-open intervals, so an occurrence ending at 10:00 does
                        // not book the 10:00 dot. The loop stops as soon as availableCount
                        // overlapping occurrences are found.
                        numberOfBooked++

                        if (numberOfBooked >= this.availableCount) {
                            setAvailability(dotPos, false)
                            break
                        }
                    }
                }

            }

            // Show the availability at full opacity
            binding.availabilityContainer.alpha = 1.0f
        }
    }

    private fun isDotOpen(dotDate: ZonedDateTime): Boolean {
        // With no opening hours every dot counts as closed, so it is drawn in the light colour
        // whatever its booking state.
        val openingHours = amenity.openingHours ?: return false
        return openingHours.getForDay(dotDate.toLocalDate()).any {
             it.first <= dotDate && dotDate < it.second
        }
    }

    private fun setAvailability(dotPos: Int, isAvailable: Boolean) {
        // Child index is the dot's offset from the range start, matching the order in which
        // setupAvailabilityView added the views.
        val dotView = binding.availabilityContainer.getChildAt(dotPos - getStartDot())
        val dateTime =
            getWatchedDate().atStartOfDay().atZone(ZoneId.of(Building.current!!.timeZone))
                .plusHours(getRangeHours().first.hour.toLong())
                .plusMinutes((60 / countPerHour * (dotPos - getStartDot())).toLong())

        // Closed time always gets the light colour; only open time shows green or red.
        val dotColorId =
            if (isDotOpen(dateTime)) (if (isAvailable) R.attr.colorGreen else R.attr.colorRed)
            else R.attr.colorLight

        ViewCompat.setBackgroundTintList(
            dotView.findViewById(R.id.circleView),
            ColorStateList.valueOf(fragment.colorAttr(dotColorId))
        )
    }

    private fun setAvailabilityForWholeDay(isAvailable: Boolean) {
        (getStartDot() until getEndDot()).forEach {
            setAvailability(it, isAvailable)
        }
    }

    override fun deactivate() {
        super.deactivate()
        // Detaching and reattaching reuse the same binding, so the dots and their colours survive
        // deactivation.
        container.removeView(binding.root)
    }
    override fun reactivate() {
        super.reactivate()
        container.addView(binding.root)
    }

    override fun getLayoutRes() = R.layout.component_booking_availability
}
