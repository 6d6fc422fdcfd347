package io.drasalio.app.model.enums

/**
 * Kinds of item; [value] is the number the API sends (ItemTypeAdapter), the name is what a
 * parcel stores.
 */
enum class ItemType(val value: Int) {
	EVENT(0),
	SHARING(1),
	CARPOOL(2),
	TIP(3),
	QUESTION(4),
	OFFER(5),
	COUPON(6),
	PRODUCT(7)
}
