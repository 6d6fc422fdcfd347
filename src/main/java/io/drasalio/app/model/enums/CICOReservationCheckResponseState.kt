/*
 * Pairs each reservation state with its wire string, which Gson and from both use. from scans
 * values() in order and returns null for any unmatched or differently cased string.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class CICOReservationCheckResponseState(val value: String) {
	@SerializedName("RESERVATION_NOT_CLOSED") RESERVED("RESERVATION_NOT_CLOSED"),
	@SerializedName("AMENITY_NOT_RESERVED") FREE("AMENITY_NOT_RESERVED");
	
	companion object {
		
		@JvmStatic
		fun from(string: String): CICOReservationCheckResponseState? {
			for (state in values()) {
				if (state.value == string) {
					return state
				}
			}
			return null
		}
	}
}
