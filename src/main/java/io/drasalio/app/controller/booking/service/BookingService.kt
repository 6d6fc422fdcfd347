/*
 * Builds the option lists used when booking (start times, capacity choices and dates), runs
 * meeting-room and parking searches for the current building, and checks whether the current user
 * may book an amenity. The searches return nothing to the caller. Each one hands the server reply
 * to process, then sends a local broadcast: results go out under the OK action and a message goes
 * out under the error action. A screen must therefore register a receiver for those actions before
 * it calls a search. Both searches need Building.current to be set.
 */
package io.drasalio.app.controller.booking.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.enums.NewUserBuildingRoleEnum
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.MeetingRoom
import io.drasalio.app.model.model.booking.Parking
import io.drasalio.app.model.model.booking.helpers.RetrieveMeetingRoomBookingsRequest
import io.drasalio.app.model.model.booking.helpers.RetrieveParkingAmenitiesRequest
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import java.util.Date

object BookingService {

    /**
     * ## Broadcaster
     */
    private val mBroadcaster = LocalBroadcastManager.getInstance(App.context)

    // #create
    fun createTimeList(forToday: Boolean = false): List<LocalTime> {
        // For today, the list starts at the current minute, then runs in half-hour steps from the
        // next :00 or :30. For any other day, it holds the 48 slots from 00:00 to 23:30.
        val timeArray = mutableListOf<LocalTime>()

        if (forToday) {
            // Add current time hour and minute
            val currentTime = LocalTime.now().let { LocalTime.of(it.hour, it.minute) }
            timeArray.add(currentTime)

            // Add next available half hour from current time
            var timeToAdd = when {
                // At 10:17 this gives 10:30 (13 minutes added). At 10:30 or 10:45 it gives 11:00,
                // because a minute of 30 falls into the else branch.
                currentTime.minute < 30 -> currentTime.plusMinutes(30 - currentTime.minute.toLong())
                else -> currentTime.plusMinutes(60 - currentTime.minute.toLong())
            }
            when {
                // If rounding wrapped past midnight (for example 23:40 becomes 00:00), the slot is
                // earlier than now, so only the current time is returned.
                timeToAdd.isBefore(LocalTime.now()) -> return timeArray
                else -> timeArray.add(timeToAdd)
            }

            // Add following half hours until midnight
            do {
                timeToAdd = timeToAdd.plusMinutes(30)
                when {
                    // LocalTime wraps at midnight, so the step after 23:30 is 00:00, which is
                    // before now and ends the loop. A LocalTime is never after LocalTime.MAX, so
                    // this break is the loop's only exit.
                    timeToAdd.isBefore(LocalTime.now()) -> break
                    else -> timeArray.add(timeToAdd)
                }
            } while (!timeToAdd.isAfter(LocalTime.MAX))
        }
        else {
            // Add midnight and following half hours
            for (i in 0..23) {
                // Hours 0 to 23 each add the full hour and the half hour, giving 48 entries.
                val time = LocalTime.MIDNIGHT.plusHours(i.toLong())
                timeArray.add(time)

                val halfTime = time.plusMinutes(30)
                timeArray.add(halfTime)
            }
        }

        return timeArray
    }

    fun createPeopleCapacityList(): List<String> {
        // Nine entries. The last one is the constant string that getPeopleCapacityInt maps to
        // MAX_CAPACITY.
        return mutableListOf("1", "2", "4", "6", "8", "10", "12", "14", BookingConstants.MAX_CAPACITY_STRING)
    }

    fun getPeopleCapacityInt(position: Int): Int {
        // The position indexes the list built above, so it must be 0 to 8 or get throws.
        val value = createPeopleCapacityList()[position]
        return when (value) {
            // The max entry is not a plain number, so it is mapped to the int constant instead of
            // being parsed.
            BookingConstants.MAX_CAPACITY_STRING -> BookingConstants.MAX_CAPACITY
            else -> value.toInt()
        }
    }

    fun createDateList(): List<LocalDate> {
        val dateArray = mutableListOf<LocalDate>()
        val currentDate = LocalDate.now()

        // 2 weeks from current date
        for (i in 0..14) {
            val date = currentDate.plusDays(i.toLong())
            dateArray.add(date)
        }
        return dateArray
    }

    // #list
    fun listMeetingRooms(context: Context?) {
        // A request with no date, capacity or equipment arguments.
        val request = RetrieveMeetingRoomBookingsRequest()
        listMeetingRoomsImpl(request, context)
    }

    // #list
    fun listMeetingRooms(startDate: LocalDateTime, endDate: LocalDateTime, capacity: Int, projector: Boolean?,
        catering: Boolean?, flipBoard: Boolean?, context: Context?) {

        // The local date-time is read in the system default zone and turned into a Date, so that
        // DrasalioApi.dateFormat can format it as a string.
        val startDateAsDate = Date(startDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val endDateAsDate = Date(endDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

        val request = RetrieveMeetingRoomBookingsRequest(
            DrasalioApi.dateFormat.format(startDateAsDate), DrasalioApi.dateFormat.format(endDateAsDate), capacity,
            trueOrNull(projector), trueOrNull(catering), trueOrNull(flipBoard))

        listMeetingRoomsImpl(request, context)
    }

    /**
     * Only an explicit true is kept. False and null both become null, so a filter that is off and
     * one that is unset produce the same request field.
     */
    private fun trueOrNull(b: Boolean?) = if (b == true) true else null

    // #impl
    private fun listMeetingRoomsImpl(request: RetrieveMeetingRoomBookingsRequest, context: Context?) {
        // Building.current must be non-null or !! throws before any request is made. A non-null
        // response is copied into an ArrayList for the extra.
        DrasalioApi.service.listMeetingRooms(Building.current!!.id, request)
            .process(Array<MeetingRoom>::class.java) { response, e ->
                if (response != null) {
                    val intent = Intent(BookingConstants.AMENITIES_OK).apply {
                        putExtra(
                            BookingConstants.MEETING_ROOM_LIST, ArrayList(response.toList()))
                    }

                    mBroadcaster.sendBroadcast(intent)
                }
                else {
                    // The error message is the exception's message if there is one. Otherwise it
                    // is the server-error string, read from the given context or from App.context.
                    val intent = Intent(BookingConstants.AMENITIES_ERROR).apply {
                        putExtra(
                            BookingConstants.BOOKING_ERROR_MESSAGE,
                            e?.localizedMessage ?:
                                (context ?: App.context).getString(R.string.error_server_error)
                        )
                    }

                    mBroadcaster.sendBroadcast(intent)
                }
            }
    }

    // #list
    fun listParkingPlaces(
        startDate: LocalDateTime, endDate: LocalDateTime, forDisabledPeople: Boolean?, evCharging: Boolean?,
        context: Context?
    ) {
        val startDateAsDate = Date(startDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        val endDateAsDate = Date(endDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())

        // Unlike the meeting-room request, this one takes the Date objects directly rather than
        // formatted strings.
        val request = RetrieveParkingAmenitiesRequest(
            startDateAsDate, endDateAsDate, trueOrNull(forDisabledPeople), trueOrNull(evCharging))

        DrasalioApi.service.listParkingSpaces(
            Building.current?.id!!, request).process(Parking::class.java) { response, e ->
            if (response != null) {
                val intent = Intent(BookingConstants.PARKING_OK).apply {
                    // A single Parking object is sent, not a list.
                    putExtra(BookingConstants.PARKING_PLACE, response)
                }

                mBroadcaster.sendBroadcast(intent)
            }
            else {
                val intent = Intent(BookingConstants.PARKING_ERROR).apply {
                    putExtra(BookingConstants.BOOKING_ERROR_MESSAGE,
                        e?.localizedMessage ?: (context ?: App.context).getString(R.string.error_server_error)
                    )
                }

                mBroadcaster.sendBroadcast(intent)
            }
        }
    }

    fun checkRole(activity: Activity, amenity: Amenity): Boolean {
        // Check role
        val roleEnum = amenity.reservationRoleEnum ?: NewUserBuildingRoleEnum.BASIC_USER
        val userRoleEnum = User.current?.userBuilding?.roleEnum ?: NewUserBuildingRoleEnum.BASIC_USER

        // The user is refused when their role's priority number is greater than the amenity's.
        // When both default to BASIC_USER, the numbers are equal and the check passes.
        if (userRoleEnum.getRolePriority() > roleEnum.getRolePriority()) {
            Utilities.displayAlert(activity, null, R.string.error_booking_manager_only)
            return false
        }

        // Check company if building has tenants
        if (BuildingType.hasTenants(Building.current?.type)
            && User.current?.userBuilding?.company == null) {
            // In buildings with tenants, a user with no company is refused.
            Utilities.displayAlert(activity, null, R.string.error_booking_without_company)
            return false
        }

        // Returns true only when both checks pass. Each failure shows an alert on the activity
        // before returning false.
        return true
    }

}
