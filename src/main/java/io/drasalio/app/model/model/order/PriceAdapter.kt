/*
 * Converts Price to and from a Gson JSON object whose amount is an integer count of minor units.
 * Deserializing divides that count by 10^decimal_points to get a BigDecimal, and serializing
 * shifts the decimal point back. time_unit_in_minutes is read but never written, so a round trip
 * through this adapter sets it to 0.
 */
package io.drasalio.app.model.model.order

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Currency

class PriceAdapter : JsonSerializer<Price>, JsonDeserializer<Price> {

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): Price {

        val jsonPrice: JsonObject = jsonElement.asJsonObject
        // A missing currency, decimal_points or amount key leaves getAsJsonPrimitive with null and
        // the read fails; an unknown code makes Currency.getInstance throw.
        val priceCurrency: Currency = Currency.getInstance(jsonPrice.getAsJsonPrimitive("currency").asString)
        val decimalPlaces: Int = jsonPrice.getAsJsonPrimitive("decimal_points").asInt
        val amount: Int = jsonPrice.getAsJsonPrimitive("amount").asInt

        val timeUnitElement: JsonElement? = jsonPrice["time_unit_in_minutes"]
        // An absent key or a JSON null falls back to 0.
        val timeUnitInMinutes: Int =
            if (timeUnitElement != null && timeUnitElement.isJsonPrimitive) {
                timeUnitElement.asInt
            } else 0

        // The amount is sent in minor units; divide by 10^decimalPlaces to get the currency amount.
        val scale: Int = 9 + decimalPlaces
        val mathContext: MathContext = MathContext(scale, RoundingMode.HALF_EVEN)
        val bigValue: BigDecimal = BigDecimal(amount, mathContext)
        // The divide is exact: amount 250 with 2 places gives 2.5, whose scale is 1, not 2.
        val transferValue: BigDecimal = bigValue.divide(BigDecimal(Math.pow(10.0, decimalPlaces.toDouble())))

        return Price(transferValue, priceCurrency, decimalPlaces, timeUnitInMinutes)
    }

    override fun serialize(src: Price, type: Type, context: JsonSerializationContext): JsonElement {

        val jsonPrice: JsonObject = JsonObject()
        // Shifts back to minor units: 2.5 with decimalPoints 2 becomes 250.
        val priceInt: BigDecimal = src.amount.movePointRight(src.decimalPoints)

        jsonPrice.addProperty("amount", priceInt)
        jsonPrice.addProperty("currency", src.currency.currencyCode)
        jsonPrice.addProperty("decimal_points", src.decimalPoints)

        return jsonPrice
    }
}
