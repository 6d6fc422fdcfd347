package io.drasalio.app.model.model.coupon

/** A coupon code handed out for a call to action; [value] is the code the user copies. */
data class Coupon(
	val id: String? = null,
	val value: String? = null
)
