/*
 * Shows a month calendar with a dot on each day that has one of the user's events or reservation
 * occurrences, and below it a list for the selected day. Three loads fill shared state: running
 * check-ins, the month's events and the month's reservations. Each load sets its own loaded flag
 * through a setter that calls checkAllLoaded, which redraws dots and the list only once all three
 * flags are true and a view exists. Changing the month reloads events and reservations, while
 * changing the day only re-filters the cached data. List items open detail screens on tap, and
 * some reservations can be swiped to cancel them.
 */
package io.drasalio.app.controller.calendar

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.format.DayFormatter
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.booking.service.ReservationsUtils
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.booking.helpers.RecurringEventOccurrence
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.ClickEventHookWithDebounce
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.serialized
import io.drasalio.app.view.DividerItemDecoration
import io.drasalio.app.view.adapteritems.EmptyListItem
import io.drasalio.core.extensions.color
import io.drasalio.core.extensions.drawable
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.YearMonth
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class MyCalendarFragment : NoLogoFragment() {
    /**
     * Set in onAttach and cleared in onDetach; the cast there throws if the host is not a
     * BaseActivity.
     */
    private var activity: BaseActivity? = null
    /**
     * Created in onViewCreated, so any use before that throws an uninitialized-property error.
     */
    internal lateinit var fastItemAdapter: FastItemAdapter<AbstractItem<*, *>>
    private lateinit var touchHelper: ItemTouchHelper


    /**
     * Replaced whole on each month load, never merged, so it holds only the currently shown month.
     */
    private var events = arrayListOf<EventWrapper>() // list of events in month
    /**
     * Holds one pair per occurrence: a reservation with three eventOccurrences becomes three
     * pairs, and a reservation without occurrences becomes one pair with a null second.
     */
    private var reservations = arrayListOf<Pair<Reservation, RecurringEventOccurrence?>>() // list of reservation occurrences

    /**
     * Not filtered by date, so these rows appear under every selected day.
     */
    private var runningCheckIns = arrayListOf<Reservation>()

    /**
     * The three flags gate checkAllLoaded; each is set to false before its request and back to
     * true on success or failure, so a failed load never blocks the screen.
     */
    private var eventsLoaded = false
    private var reservationsLoaded = false
    private var runningCheckInsLoaded = false
    /**
     * Raised on each month load and captured by that load's callbacks. If March is requested as 1
     * and then April as 2, a late March response sees 1 != 2 and is dropped. Running check-ins do
     * not use it.
     */
    private var monthRequestId = 0

    companion object {
        const val TYPE_EVENT = 0
        const val TYPE_RESERVATION = 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BaseActivity
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu before inflating the calendar menu.
        menu.clear()
        inflater.inflate(R.menu.menu_calendar, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_today) {
            // Moves selection and display to today, then calls checkAllLoaded so the list is
            // rebuilt for the new day from cached data; it does nothing while a load is pending.
            view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.setSelectedDate(LocalDate.now())
            view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.setCurrentDate(LocalDate.now())
            checkAllLoaded()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.MY_CALENDAR, null)

        // Runs on every resume, so the toolbar title is restored after returning from a detail
        // screen.
        hostToolbar.configuration = AppBarConfiguration(title = getString(R.string.title_my_calendar))

        // Selection is reset to today before refresh, because refresh reads the selected date to
        // choose the month to load.
        view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.setSelectedDate(LocalDate.now())
        view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.setCurrentDate(LocalDate.now())
        view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.setDayFormatter(CalendarDayFormatter())
        // The title shows the standalone month name followed by a four-digit year.
        view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.setTitleFormatter { calendarDay ->
            val formatter = DateTimeFormatter.ofPattern("LLLL yyyy")
            calendarDay.date.format(formatter)
        }

        refresh()
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.MY_CALENDAR)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // setup recycler view
        fastItemAdapter = FastItemAdapter()
        // Taps are routed by item type: event rows open event details, while both reservation row
        // types open reservation details.
        fastItemAdapter.withEventHook(object : ClickEventHookWithDebounce<AbstractItem<*, *>>() {
            override fun onClickWithDebounce(v: View, position: Int, fastAdapter: FastAdapter<AbstractItem<*, *>>, item: AbstractItem<*, *>) {
                when (item) {
                    is EventItem -> openEventDetail(item.data)
                    is ReservationItem -> openReservationDetail(item.data)
                    is CICOReservationItem -> openReservationDetail(item.data)
                }
            }

            // The hook attaches only to the actionButton of a CalendarViewHolder; other holders
            // return null and get no click handling.
            override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
                if (viewHolder is CalendarItem.CalendarViewHolder) {
                    return viewHolder.actionButton
                }
                return null
            }
        })

        // swipe to cancel
        fun setupSwipeToCancelReservation() {
            // Builds the swipe handler with a white-tinted delete icon on a dark red background
            // and attaches it to the calendar list. The drawable lookup throws if the icon cannot
            // be loaded.
            val swipeCallback = MyCalendarFragmentOnViewCreatedSetupSwipeToCancelReservationItemSwipeCallbackClosure(this)
            val deleteIcon = drawable(R.drawable.ic_delete_forever)!!
            deleteIcon.setTint(color(R.color.white))
            val colorDrawableBackground = color(R.color.md_red_900)
            val touchCallback = MyCalendarFragmentOnViewCreatedSetupSwipeToCancelReservationTouchCallbackClosure(this, swipeCallback, deleteIcon, colorDrawableBackground)
            touchHelper = ItemTouchHelper(touchCallback) // Create the ItemTouchHelper with the TouchCallback
            touchHelper.attachToRecyclerView(this.view?.findViewById(R.id.recycler_view_calendar))
        }
        setupSwipeToCancelReservation()

        // A month change triggers a full reload of events and reservations for that month.
        view.findViewById<MaterialCalendarView>(R.id.materialCalendarView).setOnMonthChangedListener { widget, date ->
            val month = YearMonth.of(date.year, date.month)
            loadEventsAndReservations(month)
        }

        // Picking a day needs no request, only a re-filter of loaded data.
        view.findViewById<MaterialCalendarView>(R.id.materialCalendarView).setOnDateChangedListener { widget, date, selected ->
            checkAllLoaded()
        }

        view.findViewById<RecyclerView>(R.id.recycler_view_calendar)?.layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recycler_view_calendar)?.adapter = fastItemAdapter
        // context!! throws if the fragment is no longer attached when the view is set up.
        view.findViewById<RecyclerView>(R.id.recycler_view_calendar).addItemDecoration(DividerItemDecoration(context!!))
    }

    /**
     * Does nothing when the reservation cannot be cancelled; otherwise cancellation starts only
     * after the user confirms the dialog.
     */
    internal fun tryCancelReservation(reservation: Reservation) {
        if (ReservationsUtils.canCancelReservation(context!!, reservation)) {
            Utilities.displayAlert(context!!,
                    getString(R.string.button_cancel_booking),
                    getString(R.string.confirm_end_reservation),
                    getString(R.string.button_yes)) { _: DialogInterface, _: Int ->
                ReservationsUtils.cancelReservation(this@MyCalendarFragment, reservation, MyCalendarFragmentTryCancelReservationClosure1x1(this@MyCalendarFragment))
            }
        }
    }

    /**
     * Reads the calendar's selected date, so it must run after a date is selected (onResume does
     * this); the !! throws if there is no view or selection.
     */
    fun refresh() {
        loadRunningCheckInReservations()
        val month = view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)?.selectedDate!!
        val monthInst = YearMonth.of(month.year, month.month)
        loadEventsAndReservations(monthInst)
    }

    /**
     * On error the list is emptied, the flag is still set to true, and a toast shows the message.
     */
    private fun loadRunningCheckInReservations() {
        setRunningCheckInsLoaded(false)
        process(DrasalioApi.service.listRunningCheckInReservations(), Array<Reservation>::class.java) { reservations, throwable ->
            if (throwable != null) {
                runningCheckIns = arrayListOf()
                setRunningCheckInsLoaded(true)
                displayError(throwable.localizedMessage)
            } else {
                runningCheckIns = if (reservations != null) arrayListOf(*reservations) else arrayListOf()
                setRunningCheckInsLoaded(true)
            }
        }
    }

    private fun loadEventsAndReservations(month: YearMonth) {
        // Covers the whole month in local time, from day 1 at 00:00:00 to the last day at
        // 23:59:59; withNano(0) trims LocalTime.MAX's fraction of a second before serialization.
        val startDate = LocalDateTime.of(month.atDay(1), LocalTime.MIN)
        val endDate = LocalDateTime.of(month.atEndOfMonth(), LocalTime.MAX).withNano(0)

        // Both flags are reset before the requests, so checkAllLoaded cannot draw a mix of
        // old-month and new-month data.
        setEventsLoaded(false)
        setReservationsLoaded(false)
        val requestId = ++monthRequestId

        process(DrasalioApi.service.listMyEvents(startDate.serialized(), endDate.serialized()), Array<EventWrapper>::class.java) { events, throwable ->
            if (requestId != monthRequestId) return@process
            if (throwable != null) {
                this.events = arrayListOf()
                setEventsLoaded(true)
                displayError(throwable.localizedMessage)
            } else {
                this.events = if (events != null) arrayListOf(*events) else arrayListOf()
                setEventsLoaded(true)
            }
        }

        process(DrasalioApi.service.listReservations(startDate.serialized(), endDate.serialized()), Array<Reservation>::class.java) { reservations, throwable ->
            if (requestId != monthRequestId) return@process
            if (throwable != null) {
                this.reservations = arrayListOf()
                setReservationsLoaded(true)
                displayError(throwable.localizedMessage)
            } else {
                // Flattens each reservation into per-occurrence pairs, so a recurring booking is
                // dotted and listed on each occurrence day.
                this.reservations = arrayListOf()
                reservations?.forEach { reservation ->
                    if (reservation.eventOccurrences != null) {
                        this.reservations.addAll(reservation.eventOccurrences!!.map { occurrence -> Pair(reservation, occurrence) })
                    } else {
                        this.reservations.add(Pair(reservation, null))
                    }
                }
                setReservationsLoaded(true)
            }
        }

        // Set right away rather than in a callback; the !! throws if the view is gone.
        view?.findViewById<TextView>(R.id.year_month_name)!!.text = Utilities.getStandaloneMonthNameAndYear(month)
    }

    /**
     * Each of the three setters calls checkAllLoaded after its change, so the last load to finish
     * triggers the redraw.
     */
    private fun setEventsLoaded(loaded: Boolean) {
        this.eventsLoaded = loaded
        checkAllLoaded()
    }

    private fun setReservationsLoaded(loaded: Boolean) {
        this.reservationsLoaded = loaded
        checkAllLoaded()
    }

    private fun setRunningCheckInsLoaded(loaded: Boolean) {
        this.runningCheckInsLoaded = loaded
        checkAllLoaded()
    }


    /**
     * Each failed load shows its own toast, so one refresh can show up to three.
     */
    private fun displayError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    private fun checkAllLoaded() {
        // The view check prevents redrawing after the view is destroyed while requests were in
        // flight.
        if (runningCheckInsLoaded && eventsLoaded && reservationsLoaded && view != null) {
            val dates = arrayListOf<CalendarDay>()
            // Days are taken in the device's time zone, the same conversion setList uses to filter,
            // so a dotted day always matches the rows listed for it.
            events.forEach { event ->
                dates.add(
                    CalendarDay.from(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(event.event?.startDate!!.time), ZoneId.systemDefault()).toLocalDate()))
            }
            // Reservation days come from the occurrence start when there is one, and from the
            // reservation start otherwise, through getStartDate.
            reservations.forEach { resAndOccurrence ->
                dates.add(
                    CalendarDay.from(
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(getStartDate(resAndOccurrence.first, resAndOccurrence.second).time), ZoneId.systemDefault()).toLocalDate()))
            }

            // Decorators from earlier loads are removed before the new one is added.
            view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.removeDecorators()
            // Repeated days in dates are harmless, because the decorator stores them in a set.
            view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)!!.addDecorator(EventDecorator(Color.parseColor("#CC8248"), dates))
            setList()
        }
    }

    /**
     * Builds the list for the selected day in this order: running check-ins, then bookings, then
     * events, each under a header only if it is non-empty.
     */
    private fun setList() {
        if (view == null) {
            return
        }
        val sdd = view?.findViewById<MaterialCalendarView>(R.id.materialCalendarView)?.selectedDate
        val selectedDay = LocalDate.of(sdd!!.year, sdd.month, sdd.day)

        val listEvents = events.filter { event ->
            LocalDateTime.ofInstant(Instant.ofEpochMilli(event.event?.startDate!!.time), ZoneId.systemDefault()).toLocalDate() == selectedDay
        }.sortedWith(MyCalendarFragmentSetListInlinedSortedByClosure<EventWrapper>())


        // Sorted by effective start date from earliest to latest, using the same start date that
        // decides the day.
        val listReservations = reservations.filter { (reservation, occurrence) ->
            LocalDateTime.ofInstant(Instant.ofEpochMilli(getStartDate(reservation, occurrence).time), ZoneId.systemDefault()).toLocalDate() == selectedDay
        }.sortedWith(Comparator { a, b -> compareValues(getStartDate(a.first, a.second), getStartDate(b.first, b.second)) })



        val items = arrayListOf<AbstractItem<*, *>>()

        if (runningCheckIns.isNotEmpty()) {
            items.add(HeaderItem(getString(R.string.title_actual_cico_reservations)))
            items.addAll(listItemsFromCheckIns(runningCheckIns))
        }

        if (listReservations.isNotEmpty()) {
            items.add(HeaderItem(getString(R.string.title_my_bookings)))
            items.addAll(listItemsFromReservations(listReservations))
        }

        if (listEvents.isNotEmpty()) {
            items.add(HeaderItem(getString(R.string.title_my_events)))
            items.addAll(listItemsFromEvents(listEvents))
        }

        // With no check-ins, bookings or events for the day, a single empty-state item is shown.
        if (items.isEmpty()) {
            items.add(EmptyListItem())
        }

        // Replaces the whole adapter content rather than updating it.
        fastItemAdapter.set(items)
    }

    private fun listItemsFromEvents(data: List<EventWrapper>?): List<EventItem> {
        return data?.map { event ->
            EventItem(event)
        } ?: listOf()
    }

    private fun listItemsFromCheckIns(data: List<Reservation>?): List<CICOReservationItem> {
        return data?.map { reservation ->
            CICOReservationItem(reservation)
        } ?: listOf()
    }

    /**
     * The swipeable flag is set only for reservations without an invoicePrice: such a reservation
     * can be swiped unless it has ended. Reservations with a price keep the item's default.
     */
    private fun listItemsFromReservations(data: List<Pair<Reservation, RecurringEventOccurrence?>>?): List<ReservationItem> {
        val list = arrayListOf<ReservationItem>()
        data?.forEach { (reservation, occurrence) ->
            val item = ReservationItem(reservation, occurrence)
            if (reservation.invoicePrice == null) {
                item.withIsSwipeable(!ReservationsUtils.reservationHasEnded(reservation))
            }
            list.add(item)
        }
        return list
    }

    /**
     * Prefers the occurrence start, so each occurrence pair sorts and lands on its own day.
     */
    private fun getStartDate(reservation: Reservation, occurrence: RecurringEventOccurrence?): Date {
        return occurrence?.startDate ?: reservation.reservationStartDate
    }

    /**
     * Copies the dates into a HashSet, so shouldDecorate is a hash lookup per visible day.
     */
    private class EventDecorator(private val color: Int, dates: Collection<CalendarDay>) : DayViewDecorator {
        private val dates: HashSet<CalendarDay> = HashSet<CalendarDay>(dates)

        override fun shouldDecorate(day: CalendarDay): Boolean {
            return dates.contains(day)
        }

        override fun decorate(view: DayViewFacade) {
            // Adds a dot of radius 8 in the decorator's color under each matching day.
            view.addSpan(DotSpan(8f, color))
        }

    }

    private class CalendarDayFormatter : DayFormatter {
        override fun format(day: CalendarDay): String {
            // Shows only the day-of-month number in each cell.
            return String.format("%d", day.day)
        }
    }

    /**
     * Passes the wrapped event under ARG_EVENT, using the navOptions inherited from the base
     * class.
     */
    fun openEventDetail(event: EventWrapper) {
        val args = bundleOf("ARG_EVENT" to event)
        findNavController().navigate(R.id.eventDetailFragment, args, navOptions)
    }

    fun openReservationDetail(reservation: Reservation) {
        // ARG_AMENITY_PAYED_PRICE is null when the reservation has no invoicePrice, and ARG_DATE
        // is the formatted start-to-end range.
        val args = bundleOf(
            "ARG_AMENITY" to reservation.amenity,
            "ARG_AMENITY_PAYED_PRICE" to reservation.invoicePrice?.formatted,
            "ARG_INVOICE_NUMBER" to reservation.invoiceNumber,
            "ARG_DATE" to Utilities.formatDate(reservation.reservationStartDate, reservation.reservationEndDate),
            "ARG_RESERVATION" to reservation
        )

        findNavController().navigate(R.id.action_myCalendarFragment_to_amenityInfoFragment, args, navOptions)
    }
}
