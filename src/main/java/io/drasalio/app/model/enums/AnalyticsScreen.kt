/*
 * Lists the screens the app reports to analytics, with each enum constant carrying the exact
 * string that Gson writes and reads for it through @SerializedName. When Gson serializes a
 * constant, it emits the annotated string rather than the constant's name. Deserialization maps
 * only those strings back, so an unrecognised value yields null for the field.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores constant order and ordinals here, so renaming a constant leaves the wire format
 * unchanged as long as its annotation stays, while editing an annotation string changes what is
 * sent.
 */
enum class AnalyticsScreen {
	@SerializedName("loading") LOADING,
	
	@SerializedName("newsfeed") NEWSFEED,
	@SerializedName("postDetail") POST_DETAIL,
	@SerializedName("itemDetail") ITEM_DETAIL,
	@SerializedName("addItemCategories") ADD_ITEM_CATEGORIES,
	@SerializedName("addItemForm") ADD_ITEM_FORM,
	@SerializedName("unsplash") UNSPLASH,
	@SerializedName("menu") MENU,
	
	@SerializedName("services") SERVICES,
	@SerializedName("items") ITEMS,
	@SerializedName("suppliers") SUPPLIERS,
	@SerializedName("people") PEOPLE,
	@SerializedName("importantContacts") IMPORTANT_CONTACTS,
	@SerializedName("tenants") TENANTS,

	@SerializedName("userProfile") USER_PROFILE,
	/**
	 * The wire value "supplierProfile" differs from the constant name, so code that matches the
	 * raw string and code that matches the constant must use these two different spellings.
	 */
	@SerializedName("supplierProfile") SERVICE_PROVIDER_PROFILE,
	@SerializedName("companyProfile") COMPANY_PROFILE,

	@SerializedName("dashboard") DASHBOARD,
	@SerializedName("settings") SETTINGS,
	@SerializedName("changePassword") CHANGE_PASSWORD,
	@SerializedName("editProfile") EDIT_PROFILE,
	@SerializedName("switchBuilding") SWITCH_BUILDING,
	@SerializedName("companies") COMPANIES,
	@SerializedName("buildingProfile") BUILDING_PROFILE,
	@SerializedName("buildingMap") BUILDING_MAP,
	@SerializedName("myOrders") MY_ORDERS,
	@SerializedName("photoViewer") PHOTO_VIEWER,
	@SerializedName("phoneCode") PHONE_CODE,
	@SerializedName("placeSearch") PLACE_SEARCH,
	@SerializedName("terms") TERMS,
	@SerializedName("buildingTerms") BUILDING_TERMS,
	@SerializedName("conversationsList") CONVERSATIONS_LIST,
	@SerializedName("conversation") CONVERSATION,
	@SerializedName("emailLogin") EMAIL_LOGIN,
	@SerializedName("emailRegistration") EMAIL_REGISTRATION,
	@SerializedName("passwordRecovery") PASSWORD_RECOVERY,
	@SerializedName("participants") PARTICIPANTS,
	@SerializedName("externalServices") EXTERNAL_SERVICES,
	@SerializedName("externalServiceDetail") EXTERNAL_SERVICE_DETAIL,
	@SerializedName("comments") COMMENTS,
	
	@SerializedName("bookingForm") BOOKING_FORM,
	@SerializedName("amenities") AMENITIES,
	@SerializedName("amenityDetail") AMENITY_DETAIL,
	/**
	 * AMENITY_BOOKING is sent as "bookingConfirmation", which is separate from
	 * BOOKING_PAYMENT_CONFIRMATION's "bookingPaymentConfirmation" further down.
	 */
	@SerializedName("bookingConfirmation") AMENITY_BOOKING,
	@SerializedName("myCalendar") MY_CALENDAR,
	@SerializedName("bookingCheckIn") BOOKING_CHECK_IN,
	
	@SerializedName("buildingJoinQr") BUILDING_JOIN_QR,
	
	@SerializedName("sendRequest") SEND_REQUEST,
	@SerializedName("sendFeedbackForm") SEND_FEEDBACK_FORM,
	@SerializedName("myFeedback") MY_FEEDBACK,
	
	@SerializedName("products") PRODUCTS,
	@SerializedName("productDetail") PRODUCT_DETAIL,
	@SerializedName("perks") PERKS,
	@SerializedName("perkDetail") PERK_DETAIL,
	@SerializedName("membershipCardDetail") MEMBERSHIP_CARD_DETAIL,
	@SerializedName("membershipCardScanner") MEMBERSHIP_CARD_SCANNER,
	
	@SerializedName("paymentMethods") PAYMENT_METHODS,
	@SerializedName("paymentAddCard") PAYMENT_ADD_CARD,
	
	@SerializedName("eventPayment") EVENT_PAYMENT,
	@SerializedName("eventPaymentConfirmation") EVENT_PAYMENT_CONFIRMATION,
	@SerializedName("buildingDetail") BUILDING_DETAIL,
	@SerializedName("buildingImportantContacts") BUILDING_IMPORTANT_CONTACTS,
	@SerializedName("buildingTenants") BUILDING_TENANTS,
	@SerializedName("bookingPaymentConfirmation") BOOKING_PAYMENT_CONFIRMATION,
	
	// ACS
	@SerializedName("accessSystemSetup") ACCESS_SYSTEM_SETUP,
	@SerializedName("accessSystemOpen") ACCESS_SYSTEM_OPEN,
	
	@SerializedName("visitors") VISITORS,
	/**
	 * ADD_VISITORS is the final constant, so a screen added below it needs a comma here and its
	 * own distinct annotated string, because the analytics payload carries the string, not the
	 * name.
	 */
	@SerializedName("addVisitors") ADD_VISITORS
}
