/*
 * Names known feedback events by their fully qualified event path. Each entry holds one exact path
 * string. match finds the entry for an incoming path, or yields null when none fits, which leaves
 * unknown events to the caller.
 */
package io.drasalio.shared.common.domain.model

enum class EventFeedbackEvents(
    val path: String
) {
    CannotActivateAlreadyActivatedUserNotificationSetting(
        "Drasalio\\Modules\\Notification\\DomainModel\\UserNotificationSettingsAggregateRoot\\Events\\CannotActivateAlreadyActivatedUserNotificationSetting"
    ),
    CannotDeactivateAlreadyDeactivatedUserNotificationSetting(
        "Drasalio\\Modules\\Notification\\DomainModel\\UserNotificationSettingsAggregateRoot\\Events\\CannotDeactivateAlreadyDeactivatedUserNotificationSetting"
    ),
    CalendarReservationIntervalNotAvailable(
        "Drasalio\\Modules\\Vendors\\DomainModel\\CalendarReservationsAggregateRoot\\Events\\CalendarReservationIntervalNotAvailable"
    ),
    AmenityBookingMarkedSubmitted(
        "Drasalio\\Modules\\Vendors\\DomainModel\\AmenityBookingAggregateRoot\\Events\\AmenityBookingMarkedSubmitted"
    ),
    /**
     * The constant name differs from the path's last segment, PostMarkedAsCreated, so look it up
     * by path, not by name.
     */
    PostCreatedMarkedAsCreated(
        "Drasalio\\Modules\\Newsfeed\\DomainModel\\CreatePostProcess\\Events\\PostMarkedAsCreated"
    ),
    TimeSlotReservationIntervalNotAvailable(
        "Drasalio\\Modules\\Vendors\\DomainModel\\TimeSlotsAggregateRoot\\Events\\TimeSlotReservationIntervalNotAvailable"
    ),
    Empty("");

    companion object {
        /**
         * Scans entries in declaration order with exact, case-sensitive string equality, and the
         * first equal path wins.
         */
        fun match(eventPath: String): EventFeedbackEvents? {
           return entries.find { it.path == eventPath }
        }
    }
}
