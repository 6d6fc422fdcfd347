// Stand-in for Adyen's client-side card encryption (com.adyen.checkout:cse, which no registry here
// serves): the card fields that the payment screens collect.
package com.adyen.checkout.cse

class Card private constructor(
    val number: String?,
    val expiryMonth: Int?,
    val expiryYear: Int?,
    val securityCode: String?,
    val holderName: String?
) {
    class Builder {
        private var number: String? = null
        private var expiryMonth: Int? = null
        private var expiryYear: Int? = null
        private var securityCode: String? = null
        private var holderName: String? = null

        fun setNumber(number: String) = apply { this.number = number }
        fun setExpiryDate(month: Int, year: Int) = apply { expiryMonth = month; expiryYear = year }
        fun setSecurityCode(code: String) = apply { securityCode = code }
        fun setHolderName(name: String) = apply { holderName = name }
        fun build() = Card(number, expiryMonth, expiryYear, securityCode, holderName)
    }
}

/** The encrypted fields of a card; a field that the card lacks stays null. */
class EncryptedCard(
    val encryptedNumber: String?,
    val encryptedExpiryMonth: String?,
    val encryptedExpiryYear: String?,
    val encryptedSecurityCode: String?
)
