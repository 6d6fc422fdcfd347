/*
 * Gson names for token types; PAY_WITH_GOOGLE is serialized as paywithgoogle.
 */
package io.drasalio.app.model.enums

import com.google.gson.annotations.SerializedName

enum class TokenType {
	@SerializedName("paywithgoogle") PAY_WITH_GOOGLE,
	@SerializedName("card") CARD,
	@SerializedName("3ds") THREE_DS
}
