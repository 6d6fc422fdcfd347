// Stand-in for Adyen's client-side card encryption (com.adyen.checkout:cse, which no registry here
// serves): each card field is RSA-encrypted (PKCS#1) with the merchant's public key, given as
// "exponent|modulus" in hex, and written in Base64.
package com.adyen.checkout.cse.internal

import android.util.Base64
import com.adyen.checkout.cse.Card
import com.adyen.checkout.cse.EncryptedCard
import java.math.BigInteger
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

class CardEncryptorImpl {

    fun encryptFields(card: Card, publicKey: String): EncryptedCard {
        val key = parseKey(publicKey)
        fun encrypt(value: String?): String? = value?.let {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            Base64.encodeToString(cipher.doFinal(it.toByteArray()), Base64.NO_WRAP)
        }
        return EncryptedCard(
            encrypt(card.number),
            encrypt(card.expiryMonth?.let { "%02d".format(it) }),
            encrypt(card.expiryYear?.toString()),
            encrypt(card.securityCode)
        )
    }

    private fun parseKey(publicKey: String): PublicKey {
        val parts = publicKey.split('|')
        require(parts.size == 2) { "The public key must be exponent|modulus in hex" }
        val spec = RSAPublicKeySpec(BigInteger(parts[1], 16), BigInteger(parts[0], 16))
        return KeyFactory.getInstance("RSA").generatePublic(spec)
    }
}
