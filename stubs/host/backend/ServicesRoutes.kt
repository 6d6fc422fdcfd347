// Stand-in for the backend (see Backend.kt): services' endpoints, and the IMAS gateway's occupancy.
// Vendors, services (v2, with their vendor), amenity sections (v1 services), amenities, calendars,
// bookings, the events a customer joined and Accessy's guest links, all in Backend.store. Free times
// are worked out from the calendars and time slots less the bookings made; a booking outside them is
// answered with the "interval not available" feedback, as the server does. Collections:
// "vendors", "services", "service-sections" and "amenities" carry "space_id"; "calendars" hold
// {id, settings, available_times}; "bookings" carry "user_id" and "amenity_id"; "my-events" "user_id";
// "imas" is keyed by vendor id.
package backend

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

object ServicesRoutes : Routes {
    private const val VENDORS = "Drasalio\\Modules\\Vendors\\DomainModel"
    const val BOOKING_SUBMITTED = "$VENDORS\\AmenityBookingAggregateRoot\\Events\\AmenityBookingMarkedSubmitted"
    const val BOOKING_CANCELED = "$VENDORS\\AmenityBookingAggregateRoot\\Events\\AmenityBookingCanceled"
    const val CALENDAR_NOT_AVAILABLE = "$VENDORS\\CalendarReservationsAggregateRoot\\Events\\CalendarReservationIntervalNotAvailable"
    const val SLOT_NOT_AVAILABLE = "$VENDORS\\TimeSlotsAggregateRoot\\Events\\TimeSlotReservationIntervalNotAvailable"

    override fun register(backend: Backend) = with(backend) {
        // -- vendors and services
        get("/api/v1/services/vendors") { call -> page(call, inSpace(call, "vendors")) }
        get("/api/v1/services/vendors/by-id/{id}") { call -> find("vendors", call.param("id")) }
        get("/api/v1/services/services") { call ->
            val categories = call.query["category_id"]?.split(",")
            page(call, inSpace(call, "service-sections").filter { s ->
                (call.query["type"] == null || s.str("type") == call.query["type"]) &&
                    (call.query["vendor_id"] == null || s.str("vendor_id") == call.query["vendor_id"]) &&
                    (categories == null || s.str("service_category_id") in categories)
            })
        }
        get("/api/v2/services/services") { call ->
            var items = inSpace(call, "services").filter { s ->
                (call.query["vendor_id"] == null || s.obj("vendor")?.str("id") == call.query["vendor_id"]) &&
                    (call.query["exclusive"] == null || s.str("exclusive") == call.query["exclusive"])
            }
            if (call.query["sort"] == "exclusive") items = items.sortedByDescending { it.str("exclusive") == "true" }
            page(call, items)
        }
        get("/api/v1/services/services/by-id/{id}") { call -> one(find("service-sections", call.param("id"))) }
        get("/api/v2/services/services/by-id/{id}") { call -> one(find("services", call.param("id"))) }
        get("/api/v1/services/service-categories") { call ->
            page(call, store.all("service-categories").filter { call.query["vendor_id"] == null || it.str("vendor_id") == call.query["vendor_id"] })
        }

        // -- amenities and their free times
        get("/api/v1/bookings/amenities") { call ->
            val capacity = call.query["capacity"]?.toIntOrNull()
            val from = call.query["start_time"]?.takeIf { it.isNotEmpty() }?.let(::instant)
            val to = call.query["end_time"]?.takeIf { it.isNotEmpty() }?.let(::instant)
            page(call, store.all("amenities").filter { a ->
                a.str("service_section_id") == call.query["service_section_id"] &&
                    (capacity == null || (a.str("maximum_capacity")?.toInt() ?: 0) >= capacity) &&
                    (from == null || to == null || freeTimes(a).any { (s, e) -> s <= from && e >= to })
            })
        }
        get("/api/v1/bookings/amenities/by-id/{id}") { call -> one(find("amenities", call.param("id"))) }
        get("/api/v1/bookings/calendars/by-id/{id}/reservations") { call ->
            val calendar = find("calendars", call.param("id"))
            val amenity = store.all("amenities").first { it.obj("availability_id")?.str("id") == calendar.str("id") }
            JsonObject(calendar + ("available_times" to times(freeTimes(amenity))))
        }
        get("/api/v1/bookings/amenities/by-id/{id}/time-slot-available-times") { call ->
            buildJsonObject { put("available_times", times(freeTimes(find("amenities", call.param("id"))))) }
        }

        // -- bookings
        post("/api/v1/bookings/commands/create-booking-reservation") { call ->
            val amenity = find("amenities", call.str("amenity_id") ?: throw HttpError(400, "amenity_id"))
            val details = call.json["reservation_details"]?.jsonObject ?: throw HttpError(400, "reservation_details")
            val interval = details["interval"]!!.jsonObject
            val start = instant(interval.str("start")!!)
            val end = instant(interval.str("end")!!)
            val type = amenity.obj("availability_id")?.str("type")
            val fits = when (type) {
                "time_slot" -> freeTimes(amenity).any { (s, e) -> s == start && e == end }
                "calendar_reservations" -> start < end && freeTimes(amenity).any { (s, e) -> s <= start && e >= end }
                else -> true
            }
            if (!fits) {
                val event = if (type == "time_slot") SLOT_NOT_AVAILABLE else CALENDAR_NOT_AVAILABLE
                return@post command(listOf(event to "warning"))
            }
            val id = UUID.randomUUID().toString()
            val (price, currency) = price(amenity, start, end)
            store.put("bookings", id, buildJsonObject {
                put("id", id); put("user_id", call.userId); put("amenity_id", amenity.str("id"))
                put("booking_vendor", store.get("vendors", call.str("vendor_id").orEmpty()) ?: vendorDetailOf(amenity))
                put("amenity", amenity)
                put("reservation_details", buildJsonObject {
                    put("item_count", details["item_count"]?.jsonPrimitive?.intOrNull)
                    put("interval", buildJsonObject { put("start", start.toString()); put("end", end.toString()) })
                    put("price", price); put("currency_code", currency)
                    put("additional_services", details.str("additional_services"))
                })
                put("booking_status", "submitted"); put("cancellable_by_customer", true)
            })
            command(listOf(BOOKING_SUBMITTED to "normal", BOOKING_SUBMITTED to "process_finish"), recordId = id)
        }
        get("/api/v1/bookings/reservations/by-id/{id}") { call -> ownBooking(call, call.param("id")) }
        get("/api/v1/bookings/reservations") { call ->
            val from = instant(call.query["start_time"] ?: throw HttpError(400, "start_time"))
            val to = instant(call.query["end_time"] ?: throw HttpError(400, "end_time"))
            page(call, activeBookings().filter { b ->
                b.str("user_id") == call.query["user_id"] && b.str("user_id") == call.userId &&
                    interval(b).let { (s, e) -> s < to && e > from }
            })
        }
        post("/api/v1/bookings/commands/cancel-booking") { call ->
            val booking = ownBooking(call, call.str("booking_id") ?: throw HttpError(400, "booking_id"))
            if (booking.str("cancellable_by_customer") != "true") throw HttpError(409, "not cancellable")
            store.merge("bookings", booking.str("id")!!, buildJsonObject { put("booking_status", "cancelled") })
            command(listOf(BOOKING_CANCELED to "normal"), recordId = booking.str("id"))
        }

        // -- the events that a customer joined
        get("/api/v1/newsfeed/events/joined") { call ->
            val from = instant(call.query["from"]!!)
            val to = instant(call.query["to"]!!)
            page(call, store.all("my-events").filter {
                it.str("user_id") == call.query["customer_id"] && instant(it.str("start_at")!!) < to && instant(it.str("end_at")!!) > from
            })
        }

        // -- Accessy: whether a space's door system is Accessy (its ACS settings, "acs-space-settings" by
        // space id), and a guest link to the door for the time of a booking
        get("/api/v1/acs/space-settings/{spaceId}/end-user") { call -> find("acs-space-settings", call.param("spaceId")) }
        get("/api/v1/acs/accessy/spaces/{spaceId}/bookings/{bookingId}/guest-access-url") { call ->
            val booking = ownBooking(call, call.param("bookingId"))
            val link = store.all("guest-links").firstOrNull { it.str("booking_id") == booking.str("id") }
                ?: store.put("guest-links", UUID.randomUUID().toString(), buildJsonObject {
                    put("booking_id", booking.str("id")); put("space_id", call.param("spaceId"))
                    put("url", "$origin/accessy/guest/${UUID.randomUUID()}")
                })
            buildJsonObject { put("url", link.str("url")) }
        }

        // -- the IMAS gateway: occupancy of a vendor's premises (its own host, no token)
        get("/imas/v1/occupancy/{vendorId}", Auth.NONE) { call -> find("imas", call.param("vendorId")) }
    }

    private fun Backend.find(collection: String, id: String) = store.get(collection, id) ?: throw HttpError(404, "$collection $id")
    private fun Backend.inSpace(call: Call, collection: String) =
        store.all(collection).filter { call.query["space_id"] == null || it.str("space_id") == call.query["space_id"] }
    private fun one(item: JsonObject) = JsonObject(mapOf("items" to JsonArray(listOf(item)), "hits" to JsonPrimitive(1)))
    private fun JsonObject.obj(name: String) = this[name] as? JsonObject
    private fun Backend.activeBookings() = store.all("bookings").filter { it.str("booking_status") != "cancelled" }
    private fun Backend.ownBooking(call: Call, id: String): JsonObject =
        find("bookings", id).also { if (it.str("user_id") != call.userId) throw HttpError(404, "booking $id") }
    private fun Backend.vendorDetailOf(amenity: JsonObject): JsonElement = store.get("vendors", amenity.str("vendor_id").orEmpty()) ?: JsonObject(emptyMap())

    /** An ISO date-time as the app writes it: with Z or an offset. */
    fun instant(text: String): Instant = runCatching { Instant.parse(text) }.getOrElse { OffsetDateTime.parse(text).toInstant() }

    private fun interval(booking: JsonObject): Pair<Instant, Instant> {
        val i = booking["reservation_details"]!!.jsonObject["interval"]!!.jsonObject
        return instant(i.str("start")!!) to instant(i.str("end")!!)
    }

    private fun times(list: List<Pair<Instant, Instant>>) = buildJsonArray {
        list.forEach { (s, e) -> add(buildJsonObject { put("start", s.toString()); put("end", e.toString()) }) }
    }

    /**
     * The free times of an amenity: its time slots on each bookable day (UTC), or its calendar's
     * available times, less what is booked.
     */
    private fun Backend.freeTimes(amenity: JsonObject): List<Pair<Instant, Instant>> {
        val booked = activeBookings().filter { it.str("amenity_id") == amenity.str("id") }.map(::interval)
        val slots = amenity.obj("time_slots_availability")
        if (slots != null) {
            val days = slots.str("advanced_booking_days")?.toInt() ?: 0
            val today = LocalDate.now(ZoneOffset.UTC)
            return (0..days).flatMap { d ->
                slots["slots"]!!.jsonArray.map { slot ->
                    val i = slot.jsonObject["interval"]!!.jsonObject
                    val day = today.plusDays(d.toLong())
                    day.atTime(LocalTime.parse(i.str("start"))).toInstant(ZoneOffset.UTC) to
                        day.atTime(LocalTime.parse(i.str("end"))).toInstant(ZoneOffset.UTC)
                }
            }.filter { (s, e) -> booked.none { (bs, be) -> bs < e && be > s } }
        }
        val calendar = store.get("calendars", amenity.obj("availability_id")?.str("id").orEmpty()) ?: return emptyList()
        return calendar["available_times"]!!.jsonArray.flatMap { t ->
            var free = listOf(instant(t.jsonObject.str("start")!!) to instant(t.jsonObject.str("end")!!))
            booked.forEach { (bs, be) ->
                free = free.flatMap { (s, e) ->
                    if (bs >= e || be <= s) listOf(s to e) else listOfNotNull((s to bs).takeIf { s < bs }, (be to e).takeIf { be < e })
                }
            }
            free
        }
    }

    /** The price of a booking in minor units: the slot's price, or the amenity's price per unit of time. */
    private fun price(amenity: JsonObject, start: Instant, end: Instant): Pair<Int?, String?> {
        val slots = amenity.obj("time_slots_availability")
        if (slots != null) {
            val slot = slots["slots"]!!.jsonArray.map { it.jsonObject }.firstOrNull {
                LocalTime.parse(it["interval"]!!.jsonObject.str("start")) == start.atOffset(ZoneOffset.UTC).toLocalTime()
            }
            return slot?.str("price")?.toInt() to slots.str("currency_code")
        }
        val payment = amenity.obj("amenity_payment_details") ?: return null to null
        val unit = payment.str("reservation_unit_time_minutes")!!.toLong()
        val units = (java.time.Duration.between(start, end).toMinutes() + unit - 1) / unit
        return (payment.str("price")!!.toInt() * units).toInt() to payment.str("currency_code")
    }
}
