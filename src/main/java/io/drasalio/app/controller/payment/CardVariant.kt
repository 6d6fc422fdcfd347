/*
 * Identifies a payment card brand from a digit string, checks a complete number against that
 * brand's length range, pattern and Luhn checksum, and supplies per-brand data such as a drawable
 * and security code length. Detection scans the constants in declaration order, so the first regex
 * that matches wins. UNKNOWN and EMPTY act as catch-alls for any digits and for the empty string.
 */
package io.drasalio.app.controller.payment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import io.drasalio.drasalio2.R
import java.util.regex.Pattern

/**
 * Each constant carries the key used by from(), a full regex and inclusive length bounds used by
 * validate(); the optional relaxed regex is compiled only when one is given.
 */
enum class CardVariant(val value: String,
                       regex: String,
                       val frontResource: Int,
                       val minCardLength: Int,
                       val maxCardLength: Int,
                       val securityCodeLength: Int,
                       relaxedPrefixRegex: String? = null) {
  @SerializedName("visa")
  VISA("visa", "^4[0-9]{0,16}\$", R.drawable.ic_visa, 16, 16, 3),
  @SerializedName("mc")
  MASTERCARD("mc", "^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[0-1]|2720)\\d*", R.drawable.ic_mastercard, 16, 16, 3),
  @SerializedName("amex")
  AMEX("amex", "^3([47][0-9]{0,13})?\$", R.drawable.ic_amex, 15, 15, 4),
  @SerializedName("diners")
  DINERS("diners", "^(36)[0-9]{0,12}\$", R.drawable.ic_diners, 14, 16, 3),
  @SerializedName("discover")
  DISCOVER("discover", "^(6011[0-9]{0,12}|(644|645|646|647|648|649)[0-9]{0,13}|65[0-9]{0,14})\$", R.drawable.ic_discover, 16, 16, 3),
  @SerializedName("maestro")
  MAESTRO("maestro", "^(5[6-8][0-9]{0,17}|6[0-9]{0,18})\$", R.drawable.ic_maestro, 16, 16, 3),
  @SerializedName("unknown")
  UNKNOWN("unknown", "\\d+", R.drawable.ic_unknown_card, 15, 16, 3),
  /**
   * EMPTY has no SerializedName, and its empty value means from("") returns it.
   */
  EMPTY("", "^\$", R.drawable.ic_unknown_card, 15, 16, 3);

  val pattern: Pattern = Pattern.compile(regex)
  val relaxedPrefixPattern: Pattern? = if (relaxedPrefixRegex == null) null else Pattern.compile(relaxedPrefixRegex)

  /**
   * Empty strings, non-digits and lengths outside the range are rejected before any regex or
   * checksum work, so isLuhnValid never throws when called from here.
   */
  fun validate(cardNumber: String): Boolean {
    if (TextUtils.isEmpty(cardNumber)) {
      return false
    }

    if (!TextUtils.isDigitsOnly(cardNumber)) {
      return false
    }

    val length = cardNumber.length
    if (length < minCardLength || length > maxCardLength) {
      return false
    }

    if (!pattern.matcher(cardNumber).matches()) {
      if (relaxedPrefixPattern != null && !relaxedPrefixPattern.matcher(cardNumber).matches()) {
        return false
      }
    }

    return isLuhnValid(cardNumber)
  }

  fun getSpaceIndices(): IntArray {
    return if (this == AMEX) AMEX_SPACE_INDICES else DEFAULT_SPACE_INDICES
  }

  companion object {

    private val AMEX_SPACE_INDICES = intArrayOf(4, 10)
    private val DEFAULT_SPACE_INDICES = intArrayOf(4, 8, 12)

    @JvmStatic
    fun from(string: String): CardVariant? {
      // Only an exact match on the value key counts, so any other input yields null.
      for (variant in values()) {
        if (variant.value == string) {
          return variant
        }
      }
      return null
    }

    /**
     * A lone "3" matches AMEX before DINERS is reached. "9" is caught by UNKNOWN's \d+ pattern,
     * and "abc" matches nothing; both end as UNKNOWN through the final length check. Only the
     * empty string yields EMPTY.
     */
    fun forCardNumber(cardNumber: String): CardVariant {
      // Try full-pattern matching
      val cardPatternResult = forCardNumberPattern(cardNumber)
      // Catch-all results are set aside here so a relaxed brand match still gets a chance.
      if (cardPatternResult != EMPTY && cardPatternResult != UNKNOWN) {
        return cardPatternResult
      }

      // Try relaxed prefix-pattern matching
      val relaxedCardPatternResult = forCardNumberRelaxedPrefixPattern(cardNumber)
      if (relaxedCardPatternResult != EMPTY && relaxedCardPatternResult != UNKNOWN) {
        return relaxedCardPatternResult
      }

      return if (cardNumber.length > 0) {
        UNKNOWN
      } else EMPTY
    }

    private fun forCardNumberPattern(cardNumber: String): CardVariant {
      for (variant in values()) {
        if (variant.pattern.matcher(cardNumber).matches()) {
          return variant
        }
      }
      return EMPTY
    }

    private fun forCardNumberRelaxedPrefixPattern(cardNumber: String): CardVariant {
      for (variant in values()) {
        // Only variants built with a relaxed regex take part.
        if (variant.relaxedPrefixPattern != null && variant.relaxedPrefixPattern.matcher(cardNumber).matches()) {
          return variant
        }
      }
      return EMPTY
    }

    /**
     * Doubles every second digit counting from the rightmost, subtracts 9 from doubled values
     * above 9, and requires the total to be a multiple of 10. For example, "59" is read as 9 then
     * 5, giving 9 + (10 - 9) = 10, so it passes. Any non-digit character throws.
     */
    fun isLuhnValid(cardNumber: String): Boolean {
      val digits = StringBuffer(cardNumber).reverse().toString()
      var sum = 0
      var digit = 0
      var addend = 0
      var timesTwo = false

      for (i in 0 until digits.length) {
        val c = digits[i]
        if (!Character.isDigit(c)) {
          throw IllegalArgumentException("Not a digit: '$c'")
        }
        digit = Character.digit(c, 10)

        if (timesTwo) {
          addend = digit * 2
          if (addend > 9) {
            addend -= 9
          }
        } else {
          addend = digit
        }
        sum += addend

        timesTwo = !timesTwo
      }
      return sum % 10 == 0
    }
  }
}
