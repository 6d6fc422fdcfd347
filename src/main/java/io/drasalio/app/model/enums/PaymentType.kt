/*
 * Gson names for payment types. THREE_DS is written as 3ds.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class PaymentType {
	@SerializedName("third_party") THIRD_PARTY,
	@SerializedName("card") CARD,
	@SerializedName("3ds") THREE_DS
}
