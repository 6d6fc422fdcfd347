/*
 * Wraps Adyen client-side card encryption and fetches the public key it needs from the backend,
 * delivering the key through a callback as a Result. Callers fetch the key first, then pass it
 * with the card to encryptCard.
 */
package io.drasalio.app.model.utilities

import com.adyen.checkout.cse.Card
import com.adyen.checkout.cse.EncryptedCard
import com.adyen.checkout.cse.internal.CardEncryptorImpl

import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.mvvm.model.utils.Result

object AdyenUtils {

    fun encryptCard(card: Card, publicKey: String): EncryptedCard {
        return CardEncryptorImpl().encryptFields(card, publicKey)
    }

    fun requestPublicKey(completion: (Result<String>) -> Unit) {
        DrasalioApi.adyenService.getPublicKey(DrasalioApi.environment.adyenPublicKeyToken).process(AdyenPublicKeyResponse::class.java) { response, error ->
            if (error != null) {
                completion(Result.Error(error))
            } else {
                // If response is null while error is also null, this assertion throws.
                completion(Result.Success(response!!.publicKey))
            }
        }
    }

    private data class AdyenPublicKeyResponse(val status: String, val id: String, val publicKey: String)
}
