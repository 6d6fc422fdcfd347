/*
 * Names the analytics events. Each constant carries a Gson SerializedName, so Gson writes and
 * reads the camel-case string in the annotation rather than the constant name. When Gson parses a
 * string that matches no annotation, it yields null instead of a constant.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class AnalyticsEvent {
	/**
	 * The wire string can differ from the constant's name. Renaming a constant leaves serialized
	 * output unchanged, but editing an annotation string changes what is sent and what older data
	 * parses to.
	 */
	@SerializedName("registered") REGISTERED,
	@SerializedName("loggedIn") LOGGED_IN,
	@SerializedName("facebookLogged") FACEBOOK_LOGGED,
	
	// App events
	@SerializedName("appOpened") APP_OPENED,
	@SerializedName("appClosed") APP_CLOSED,
	@SerializedName("screenStart") SCREEN_START,
	@SerializedName("screenEnd") SCREEN_END,
	
	// User events
	@SerializedName("login") LOGIN,
	@SerializedName("signUp") SIGN_UP,
	@SerializedName("loggedOut") LOGGED_OUT,
	@SerializedName("buildingSwitched") BUILDING_SWITCHED,
	@SerializedName("profileEdited") PROFILE_EDITED,
	@SerializedName("passwordChanged") PASSWORD_CHANGED,
	@SerializedName("itemAdded") ITEM_ADDED,
	@SerializedName("itemEdited") ITEM_EDITED,
	@SerializedName("eventJoin") EVENT_JOIN,
	@SerializedName("eventLeave") EVENT_LEAVE,
	@SerializedName("amenityBooked") AMENITY_BOOKED,
	@SerializedName("amenityBookingCancelled") AMENITY_BOOKING_CANCELLED,
	@SerializedName("postPreviewDisplayed") POST_PREVIEW_DISPLAYED,
	@SerializedName("itemPreviewDisplayed") ITEM_PREVIEW_DISPLAYED,
	@SerializedName("amenityPreviewDisplayed") AMENITY_PREVIEW_DISPLAYED,
	@SerializedName("displayItemPreviewDisplayed") DISPLAY_ITEM_PREVIEW_DISPLAYED,
	@SerializedName("commentedPost") COMMENTED_POST,
	@SerializedName("supplierRequestSent") SUPPLIER_REQUEST_SENT,
	@SerializedName("openHelpdeskLink") OPEN_HELPDESK_LINK,
	@SerializedName("feedbackSent") FEEDBACK_SENT,
	@SerializedName("notificationOpen") NOTIFICATION_OPEN,
	@SerializedName("eventTicketPurchased") EVENT_TICKET_PURCHASED,
	@SerializedName("amenityPurchased") AMENITY_PURCHASED,
	@SerializedName("messageSent") MESSAGE_SENT,
	@SerializedName("postLiked") POST_LIKED,
	@SerializedName("postUnliked") POST_UNLIKED,
	@SerializedName("productCallToActionTapped") PRODUCT_CALL_TO_ACTION_TAPPED,
	@SerializedName("perkCallToActionTapped") PERK_CALL_TO_ACTION_TAPPED,
	
	// ACS
	@SerializedName("accessSystemDoorOpened") ACCESS_SYSTEM_DOOR_OPENED,
	@SerializedName("accessSystemLockNotFound") ACCESS_SYSTEM_LOCK_NOT_FOUND,
	@SerializedName("accessSystemError") ACCESS_SYSTEM_ERROR,
	
	/**
	 * Last constant has no trailing comma, so one must be added before appending another.
	 */
	@SerializedName("ratingModalTriggered") RATING_MODAL_TRIGGERED
}
