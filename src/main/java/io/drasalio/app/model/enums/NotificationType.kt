/*
 * Maps notification type strings to constants through Gson. Several wire names differ from
 * constant names, for example visitCheckedIn to VISITOR, userKicked to BUILDING_ACCESS_REMOVED,
 * and credentialRevoked to ACS_CARD_REVOKED.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class NotificationType {
	@SerializedName("post") POST,
	@SerializedName("item") ITEM,
	@SerializedName("message") MESSAGE,
	@SerializedName("comment") COMMENT,
	@SerializedName("ticket") TICKET,
	@SerializedName("visitCheckedIn") VISITOR,
	@SerializedName("userRestored") BUILDING_ACCESS_RESTORED,
	@SerializedName("userKicked") BUILDING_ACCESS_REMOVED,
	@SerializedName("credentialRevoked") ACS_CARD_REVOKED,
}
