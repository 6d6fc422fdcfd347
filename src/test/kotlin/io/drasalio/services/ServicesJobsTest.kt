package io.drasalio.services

import android.Manifest
import android.content.Intent
import devices.CalendarProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.ServicesRoutes
import io.drasalio.android.services.R
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.drasalio3.ProgramStart
import io.drasalio.navigation.NavigationFlow
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.services.presentation.amenitiesfilter.AmenitiesFilterEvent
import io.drasalio.services.presentation.amenitiesfilter.AmenitiesFilterIntent
import io.drasalio.services.presentation.amenitiesfilter.AmenitiesFilterViewModel
import io.drasalio.services.presentation.amenitieslist.AmenitiesListIntent
import io.drasalio.services.presentation.amenitieslist.AmenitiesListViewModel
import io.drasalio.services.presentation.bookamenity.BookAmenityEvent
import io.drasalio.services.presentation.bookamenity.BookAmenityIntent
import io.drasalio.services.presentation.bookamenity.BookAmenityViewModel
import io.drasalio.services.presentation.bookingconfirmation.BookingConfirmationEvent
import io.drasalio.services.presentation.bookingconfirmation.BookingConfirmationIntent
import io.drasalio.services.presentation.bookingconfirmation.BookingConfirmationViewModel
import io.drasalio.services.presentation.myevents.vm.MyEventsIntent
import io.drasalio.services.presentation.myevents.vm.MyEventsViewModel
import io.drasalio.services.presentation.servicedetail.ServiceDetailIntent
import io.drasalio.services.presentation.servicedetail.ServiceDetailViewModel
import io.drasalio.services.presentation.services.ServicesIntent
import io.drasalio.services.presentation.services.ServicesViewModel
import io.drasalio.services.presentation.vendordetail.VendorDetailEvent
import io.drasalio.services.presentation.vendordetail.VendorDetailIntent
import io.drasalio.services.presentation.vendordetail.VendorDetailViewModel
import io.drasalio.shared.common.viewmodel.VmEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RobolectricTestRunner

/**
 * The services jobs from the program's start (App's Koin modules, user u1 signed in to space s1,
 * MainActivity launched), against the backend stand-in: a space with two vendors, services, an
 * amenity section with a time-slot room and a calendar desk. The screens are opened as the menus
 * open them; their view models are resolved from Koin, or the user taps the screens (a paid booking).
 */
@RunWith(RobolectricTestRunner::class)
class ServicesJobsTest {
    private lateinit var start: ProgramStart
    private val backend get() = start.backend
    private val tomorrow = Clock.System.todayIn(TimeZone.UTC).plus(1, DateTimeUnit.DAY)

    @Before
    fun setUp() {
        start = ProgramStart(ServicesRoutes)
        start.signIn()
        seed()
        koin<PreferencesRepository>().timeZone = "UTC"
    }

    @After
    fun tearDown() = start.stop()

    /** Launches the program and opens [flow] as its menu item does; returns once [destination] shows. */
    private fun open(flow: NavigationFlow, destination: Int): MainActivity {
        val activity = start.launch()
        activity.navigate(flow)
        await { start.destinations.last() == destination }
        return activity
    }

    @Test
    fun browseServicesAndVendorsThenOpenAServiceWithItsPromoCodeAndAVendor() {
        open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        await { "GET /api/v1/services/vendors" in backend.requests }
        val home = koin<ServicesViewModel>()
        home.onIntent(ServicesIntent.OnAppeared)
        await { !home.state.value.isLoading && home.state.value.vendorsActive.isNotEmpty() }
        assertEquals(listOf("Spring lunch", "Bike repair"), home.state.value.services.map { it.serviceTitle })
        assertEquals(listOf("Rooms and desks"), home.state.value.amenities.map { it.serviceTitle })
        assertEquals(listOf("Green Kitchen", "Wheel Works"), home.state.value.vendorsActive.map { it.serviceTitle })

        val service = koin<ServiceDetailViewModel>()
        service.onIntent(ServiceDetailIntent.OnAppeared("svc-lunch"))
        await { service.state.value.service != null }
        assertEquals("v-kitchen", service.state.value.service?.vendor?.id)
        assertEquals("", service.state.value.service?.vendor?.address) // the vendor has no address
        service.onIntent(ServiceDetailIntent.OnActionButtonClicked)
        await { service.state.value.promoCode != null }
        assertEquals("SPRING10", service.state.value.promoCode)

        val vendor = koin<VendorDetailViewModel>()
        vendor.onIntent(VendorDetailIntent.OnAppeared("v-kitchen"))
        await { vendor.state.value.vendorViewItem != null && !vendor.state.value.isLoading }
        assertEquals("Green Kitchen", vendor.state.value.vendorViewItem?.name)
        assertEquals(listOf("Spring lunch"), vendor.state.value.exclusiveServices.map { it.serviceTitle })
        // The exclusive services' view all opens the vendor's services, not its amenities.
        val vendorEvents = events(vendor.events)
        vendor.onIntent(VendorDetailIntent.OnViewAllExclusiveServices)
        await { vendorEvents.isNotEmpty() }
        assertEquals(VendorDetailEvent.NavigateToAllServices("v-kitchen"), vendorEvents.single())
    }

    @Test
    fun filterAmenitiesByCapacity() {
        open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        val filter = koin<AmenitiesFilterViewModel>()
        val filterEvents = events(filter.events)
        filter.onIntent(AmenitiesFilterIntent.OnAppeared(-1, -1, -1))
        repeat(3) { filter.onIntent(AmenitiesFilterIntent.OnIncreaseCapacityPressed) }
        filter.onIntent(AmenitiesFilterIntent.OnApplyFilterPressed)
        await { filterEvents.isNotEmpty() }
        val applied = filterEvents.single() as AmenitiesFilterEvent.NavigateBackAndApplyFilter
        assertEquals(4, applied.filterCapacity)

        val all = koin<AmenitiesListViewModel>()
        all.onIntent(AmenitiesListIntent.OnAppeared("section-rooms", -1, -1, -1))
        await { all.state.value.amenitiesWithTimelines.size == 2 }
        val filtered = koin<AmenitiesListViewModel>()
        filtered.onIntent(AmenitiesListIntent.OnAppeared("section-rooms", applied.filterCapacity, -1, -1))
        await { !filtered.state.value.isLoading && filtered.state.value.service != null }
        assertEquals(listOf("Big room"), filtered.state.value.amenitiesWithTimelines.map { it.amenity.amenityTitle })
        assertEquals(1, filtered.state.value.appliedFilters)
    }

    @Test
    fun anAmenityBookedThroughAnUnknownProcessorLeavesTheOthersListed() {
        // The section also holds a hall that a processor this version does not know books.
        backend.store.put("amenities", "amenity-hall", Json.parseToJsonElement(
            """{"id":"amenity-hall","vendor_id":"v-kitchen","service_section_id":"section-rooms",
            "title":{"translations":[{"language":"en","text":"Hall"}]},"description":{"translations":[{"language":"en","text":"Big"}]},
            "images":[],"opening_hours":null,"maximum_capacity":50,"availability_id":null,
            "status":"active","booking_processor":{"type":"partner","booking_url":null},"amenity_payment_details":null,"addons":null,
            "time_slots_availability":null}"""
        ).jsonObject)
        open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        tap("Rooms and desks")
        await { shows("Big room") }
        assertFalse(shows("Hall"))
    }

    @Test
    fun bookATimeSlotGetTheGuestLinkAndATakenSlotIsRefused() {
        open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        val id = bookRoomTomorrow()
        val booking = backend.store.get("bookings", id)!!
        assertEquals("${tomorrow}T09:00:00Z", booking.path("reservation_details", "interval", "start"))

        val confirmation = koin<BookingConfirmationViewModel>()
        val confirmationEvents = events(confirmation.events)
        confirmation.onIntent(BookingConfirmationIntent.OnAppeared(id, 10f, 2.5f, "EUR", true))
        await { confirmation.state.value.reservation != null && confirmation.state.value.canShareAccessyGuestAccessUrl }
        assertEquals("Big room", confirmation.state.value.reservation?.amenityTitle)
        confirmation.onIntent(BookingConfirmationIntent.OnShareAKeyPressed)
        await { confirmationEvents.any { it is BookingConfirmationEvent.ShareAKey } }
        val key = confirmationEvents.filterIsInstance<BookingConfirmationEvent.ShareAKey>().single()
        assertTrue(key.keyUrl.startsWith(backend.origin + "/accessy/guest/"))

        val again = koin<BookAmenityViewModel>()
        val againEvents = book(again)
        assertTrue(againEvents.single() is BookAmenityEvent.Error)
        assertEquals(1, backend.store.all("bookings").size)
    }

    @Test
    fun bookAPaidTimeSlotByTapsAgreeingToThePurchaseTerms() {
        val activity = open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        val booking = bookTheMorningSlotByTaps(activity)
        assertEquals("amenity-room", booking.path("amenity_id"))
        assertEquals("09:00:00Z", booking.path("reservation_details", "interval", "start").substringAfter('T'))
        // The confirmation of the paid booking links its purchase terms too.
        await { shows(activity.getString(R.string.label_see_purchase_terms, activity.getString(R.string.button_purchase_terms))) }
        // The big room can be cancelled up to 2 hours before it starts (its cancellation period): the confirmation says so.
        await { shows(activity.getString(R.string.error_booking_cancel_limit, 2)) }
        // The user cancels it: "Cancel booking", then "YES" in the dialog that asks.
        tap(activity.getString(R.string.button_cancel_booking))
        await { WindowManagerGlobal.getInstance().windowViews.last() != activity.window.decorView }
        start.click(activity.getString(io.drasalio.android.core.R.string.button_yes).uppercase(), WindowManagerGlobal.getInstance().windowViews.last())
        await { backend.store.all("bookings").single()["booking_status"].toString().trim('"') == "cancelled" }
    }

    /** Books today's paid morning slot of the big room by taps, agreeing to the purchase terms; returns the stored booking. */
    private fun bookTheMorningSlotByTaps(activity: MainActivity): JsonObject {
        tap("Rooms and desks")
        tap("Big room")
        // Today's morning slot of the big room has a price: choosing it shows the price and the purchase-terms line.
        tap(activity.getString(R.string.label_amenity_select_time_slot))
        await { WindowManagerGlobal.getInstance().windowViews.last() != activity.window.decorView } // the sheet of slots
        start.click("Morning", WindowManagerGlobal.getInstance().windowViews.last())
        val terms = activity.getString(R.string.button_purchase_terms)
        tickTheBoxOf(activity.getString(R.string.label_agree_purchase_terms, terms))
        tap(activity.getString(R.string.button_confirm_and_pay))

        await { backend.store.all("bookings").isNotEmpty() }
        return backend.store.all("bookings").single()
    }

    @Test
    fun syncABookingToThePhonesCalendar() {
        val calendar = CalendarProvider.install("ada@example.com")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val activity = open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        val booking = bookTheMorningSlotByTaps(activity)

        // Add to calendar: the screen checks the permissions, which the user has granted, then the user picks
        // the calendar in the dialog that its heading names, and confirms by the button's text.
        start.click(activity.getString(R.string.add_to_calendar))
        val dialog = { WindowManagerGlobal.getInstance().windowViews.last() }
        await { nodes(dialog()).any { it.shows(activity.getString(R.string.select_calendar)) } }
        start.click("Personal", dialog())
        start.click("Ok", dialog())

        await { calendar.events().isNotEmpty() }
        val (calendarId, title, startMillis) = calendar.events().single()
        assertEquals(1L, calendarId) // Personal, the phone's only calendar
        assertEquals("Big room", title)
        assertEquals(kotlinx.datetime.Instant.parse(booking.path("reservation_details", "interval", "start")).toEpochMilliseconds(), startMillis)
    }

    @Test
    fun aBookingMadeWithAutoSyncOnIsAddedToThePhonesCalendar() {
        val calendar = CalendarProvider.install("ada@example.com")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        // The user picked the phone's Personal calendar on an earlier booking (as syncABookingToThePhonesCalendar does): auto sync is on.
        koin<PreferencesRepository>().preferredCalendarId = 1L
        // As over a phone's network, the booking loads later than the phone's calendar is looked up.
        backend.delays["GET /api/v1/bookings/reservations/by-id/"] = 2_000
        val activity = open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        val booking = bookTheMorningSlotByTaps(activity)

        // The confirmation says the booking was added to the calendar, and it is there.
        await { shows(activity.getString(R.string.auto_added_to_calendar)) }
        await { calendar.events().isNotEmpty() }
        val (calendarId, title, startMillis) = calendar.events().single()
        assertEquals(1L, calendarId)
        assertEquals("Big room", title)
        assertEquals(kotlinx.datetime.Instant.parse(booking.path("reservation_details", "interval", "start")).toEpochMilliseconds(), startMillis)
    }

    @Test
    fun seeMyBookingsOfTheMonthAndCancelOne() {
        val id = bookRoomTomorrow()
        open(NavigationFlow.BookingsFlow(), R.id.myBookingsFragment)
        val myEvents = koin<MyEventsViewModel>()
        myEvents.onIntent(MyEventsIntent.Appeared)
        await { !myEvents.state.isLoading && myEvents.state.daysWithEvents.isNotEmpty() }
        assertTrue(tomorrow in myEvents.state.daysWithEvents)
        myEvents.onIntent(MyEventsIntent.DateSelected(tomorrow))
        await { myEvents.state.bookings.isNotEmpty() }
        assertEquals(listOf(id), myEvents.state.bookings.map { it.itemId })

        val confirmation = koin<BookingConfirmationViewModel>()
        val events = events(confirmation.events)
        confirmation.onIntent(BookingConfirmationIntent.OnAppeared(id, 10f, 2.5f, "EUR", false))
        await { confirmation.state.value.reservation != null }
        confirmation.onIntent(BookingConfirmationIntent.OnCancelBookingConfirmed)
        await { events.any { it is BookingConfirmationEvent.ConfirmCancelAndGoBack } }
        assertEquals("cancelled", backend.store.get("bookings", id)!!["booking_status"].toString().trim('"'))

        myEvents.onIntent(MyEventsIntent.Refresh)
        await { !myEvents.state.isLoading && tomorrow !in myEvents.state.daysWithEvents }
        assertTrue(myEvents.state.bookings.isEmpty())
    }

    @Test
    fun aBookingOfSeveralWeeksMarksEveryDayItCovers() {
        val id = bookRoomTomorrow()
        // The staff stretch the booking over 40 days, across a month's end.
        val booking = backend.store.get("bookings", id)!!
        val details = booking["reservation_details"]!!.jsonObject
        val interval = details["interval"]!!.jsonObject + ("end" to JsonPrimitive("${tomorrow.plus(40, DateTimeUnit.DAY)}T10:00:00Z"))
        backend.store.put("bookings", id, JsonObject(booking + ("reservation_details" to JsonObject(details + ("interval" to JsonObject(interval))))))
        open(NavigationFlow.BookingsFlow(), R.id.myBookingsFragment)
        val myEvents = koin<MyEventsViewModel>()
        myEvents.onIntent(MyEventsIntent.Appeared)
        await { !myEvents.state.isLoading && myEvents.state.daysWithEvents.isNotEmpty() }
        assertTrue(tomorrow.plus(20, DateTimeUnit.DAY) in myEvents.state.daysWithEvents)
        assertTrue(tomorrow.plus(40, DateTimeUnit.DAY) in myEvents.state.daysWithEvents)
    }

    @Test
    fun bookTheDeskInTheEveningWhenItIsOpenUntilMidnight() {
        // The desk opens every evening from 18:00 until midnight, and is free tomorrow from 12:00 on.
        val evenings = (1..7).joinToString(",") { day ->
            "\"${java.time.DayOfWeek.of(day).name.lowercase()}\":[{\"start\":\"18:00\",\"end\":\"00:00\"}]"
        }
        val desk = backend.store.get("amenities", "amenity-desk")!!
        backend.store.put("amenities", "amenity-desk", JsonObject(desk + ("opening_hours" to Json.parseToJsonElement(
            """{"id":"oh-desk","name":"Evenings","is_main":true,"schedule":{$evenings}}"""
        ))))
        backend.store.put("calendars", "cal-desk", JsonObject(backend.store.get("calendars", "cal-desk")!! + ("available_times" to Json.parseToJsonElement(
            """[{"start":"${tomorrow}T12:00:00Z","end":"${tomorrow.plus(1, DateTimeUnit.DAY)}T12:00:00Z"}]"""
        ))))
        open(NavigationFlow.ServicesFlow(), R.id.servicesFragment)
        val vm = koin<BookAmenityViewModel>()
        val events = events(vm.events)
        vm.onIntent(BookAmenityIntent.OnAppeared("amenity-desk", -1))
        await { !vm.state.value.isLoading && vm.state.value.amenity != null }
        // The evening's hours show on the desk's timeline as free.
        assertTrue(vm.state.value.timelines.any { it.isAvailable })
        // 20:00 to 21:00 tomorrow.
        vm.onIntent(BookAmenityIntent.OnStartDatePicked(tomorrow))
        vm.onIntent(BookAmenityIntent.OnStartTimePicked(LocalTime(20, 0)))
        vm.onIntent(BookAmenityIntent.OnEndDatePicked(tomorrow))
        vm.onIntent(BookAmenityIntent.OnEndTimePicked(LocalTime(21, 0)))
        vm.onIntent(BookAmenityIntent.OnBookPressed)
        await { events.isNotEmpty() && !vm.state.value.bookingInProgress }
        assertTrue(events.single().toString(), events.single() is BookAmenityEvent.BookedOk)
        assertEquals("amenity-desk", backend.store.all("bookings").single().path("amenity_id"))
    }

    @Test
    fun bookingCancelledDeepLinkOpensTheAmenitySection() {
        // The link of the booking-cancelled notification opens the program on the amenity section.
        start.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/services/booking_canceled/section-rooms")))

        await { start.destinations.last() == R.id.servicesFragment }
        await { "GET /api/v1/services/services/by-id/section-rooms" in backend.requests }
    }

    /** Books the big room's 09:00 slot tomorrow through the booking screen's view model. */
    private fun bookRoomTomorrow(): String {
        val events = book(koin<BookAmenityViewModel>())
        return (events.single() as BookAmenityEvent.BookedOk).id
    }

    private fun book(vm: BookAmenityViewModel): List<VmEvent> {
        val events = events(vm.events)
        vm.onIntent(BookAmenityIntent.OnAppeared("amenity-room", -1))
        await { !vm.state.value.isLoading && vm.state.value.amenity != null && vm.state.value.timelines.isNotEmpty() }
        vm.onIntent(BookAmenityIntent.OnStartDatePicked(tomorrow))
        vm.onIntent(BookAmenityIntent.OnTimeslotSelected(vm.state.value.amenity!!.availabilityTimeSlots!!.slots.first()))
        await { vm.state.value.selectedTimeslot != null && vm.state.value.selectedStartDateTime.date == tomorrow }
        vm.onIntent(BookAmenityIntent.OnBookPressed)
        await { events.isNotEmpty() && !vm.state.value.bookingInProgress }
        return events
    }

    /** Whether the activity's Compose screen shows [text]. */
    private fun shows(text: String) = nodes().any { it.shows(text) }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /** Scrolls the screen to what shows [text] and taps it, as the user does. */
    private fun tap(text: String) {
        scrollTo(text)
        start.click(text)
    }

    /** Scrolls the screen, as the user's swipe does, until [text] shows in full. */
    private fun scrollTo(text: String) {
        fun line() = nodes().firstOrNull { it.shows(text) }
        await { line() != null }
        val line = line()!!
        val top = line.positionInRoot.y
        val bottom = top + line.size.height
        val screen = generateSequence(line.parent) { it.parent }.firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config } ?: return
        val dy = when {
            bottom > screen.boundsInRoot.bottom -> bottom - screen.boundsInRoot.bottom
            top < screen.boundsInRoot.top -> top - screen.boundsInRoot.top
            else -> return
        }
        screen.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
        await { line()!!.let { it.boundsInRoot.height >= it.size.height } }
    }

    /** Ticks the check box in the row of the line that reads [text], as the user does. */
    private fun tickTheBoxOf(text: String) {
        scrollTo(text)
        var box: SemanticsNode? = null
        await {
            val nodes = nodes()
            val line = nodes.firstOrNull { it.shows(text) }
            box = line?.let { nodes.firstOrNull { n -> SemanticsProperties.ToggleableState in n.config && n.boundsInRoot.center.y in it.boundsInRoot.top..it.boundsInRoot.bottom } }
            box != null
        }
        box!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun nodes(root: View = start.controller.get().window.decorView): List<SemanticsNode> {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        return roots(root).flatMap {
            it.measureAndLayoutForTest() // as the frame that shows the screen does
            it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
    }

    private fun events(flow: SharedFlow<VmEvent>): MutableList<VmEvent> {
        val list = java.util.concurrent.CopyOnWriteArrayList<VmEvent>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { list += it } }
        return list
    }

    private fun await(done: () -> Boolean) = start.await(done)

    private inline fun <reified T : Any> koin(): T = KoinPlatform.getKoin().get()

    private fun JsonObject.path(vararg keys: String): String =
        keys.fold(this as kotlinx.serialization.json.JsonElement) { e, k -> e.jsonObject[k]!! }.toString().trim('"')

    private fun seed() {
        val json = javaClass.getResource("/services/fixtures.json")!!.readText()
        Json.parseToJsonElement(json).jsonObject.forEach { (collection, docs) ->
            docs.jsonObject.forEach { (id, doc) -> backend.store.put(collection, id, doc.jsonObject) }
        }
        backend.store.put("acs-space-settings", "s1", Json.parseToJsonElement(
            """{"id":"acs-1","space_id":"s1","is_turned_on":true,"integration_settings":[{"card_reader":"accessy","is_turned_on":true}]}"""
        ).jsonObject)
        // The calendar desk is free tomorrow from 08:00 to 18:00.
        backend.store.put("calendars", "cal-desk", Json.parseToJsonElement(
            """{"id":"cal-desk","settings":{"booking_settings":{"manual_confirmation":false,"advanced_booking_days":14,
            "cancellation_period_hours":2},"reservation_unit_time_minutes":30,"buffer_time_minutes":0,"maximum_booking_period_minutes":240},
            "available_times":[{"start":"${tomorrow}T08:00:00Z","end":"${tomorrow}T18:00:00Z"}]}"""
        ).jsonObject)
    }
}
