/*
 * Lists the events the app can report. Firebase receives each one under its lowercased name, so
 * APP_RATING_MODAL_TRIGGERED becomes "app_rating_modal_triggered", and renaming an entry changes
 * the reported name.
 */
package io.drasalio.core.analytics.model

enum class AnalyticsEvent {
    APP_OPEN,
    SCREEN_VIEW,
    LOGIN,
    SIGN_UP,
    LOGOUT,
    APP_RATING_MODAL_TRIGGERED,
    NOTIFICATION_OPENED,
    PROFILE_EDITED,
    POST_PREVIEW_DISPLAYED,
    POST_PUBLISHED,
    POST_COMMENTED,
    POST_LIKED,
    POST_UNLIKED,
    EVENT_JOINED,
    EVENT_LEFT,
    AMENITY_BOOKING_CREATED,
    AMENITY_BOOKING_CANCELLED,
    TICKET_CREATED,
    TICKET_COMMENTED,
    TICKET_REOPENED,
    TICKET_CANCELLED,
    VISITOR_INVITED,
    ACS_UNLOCK_INVOKED,
    ACS_UNLOCK_ERROR,
    ACS_LOCK_NOT_FOUND,
    CHAT_MESSAGE_SENT,
    SPACE_SWITCHED,
}
