/*
 * Removes one FCM token from a user's Firestore document inside a transaction: it reads the
 * fcm_tokens map, or an empty map when the field is missing, drops the token key, and writes the
 * map back with the user's name and avatar.
 */
package io.drasalio.app.model.api

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Transaction

import io.drasalio.app.model.model.user.User

import java.util.HashMap

internal class DrasalioApiRemoveFcmTokenClosure(
   private val token: String,
   private val user: User
) :
   (Transaction, DocumentSnapshot) -> Unit {

   override fun invoke(transaction: Transaction, userDoc: DocumentSnapshot) {
      val currentList: HashMap<String, Any> =
         userDoc.get("fcm_tokens") as HashMap<String, Any>? ?: hashMapOf()
      // If the token is not a key, the map is unchanged, but the update below still rewrites name,
      // avatar and fcm_tokens.
      currentList.remove(token)
      transaction.update(
         userDoc.reference,
         hashMapOf(
            "name" to user.fullName,
            "avatar" to user.avatar,
            "fcm_tokens" to currentList
         )
      )
   }
}
