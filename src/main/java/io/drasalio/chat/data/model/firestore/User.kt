/*
 * Holds a user's name, avatar and string-to-string token map, with a default for every field so
 * the class can be built with no arguments.
 */
package io.drasalio.chat.data.model.firestore

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Firestore reads and writes the token map as "fcm_tokens" through both getter and field, while
 * Gson uses "tokens".
 */
data class User(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @get:PropertyName("fcm_tokens")
    @field:PropertyName("fcm_tokens")
    @SerializedName("tokens")
    val tokens: HashMap<String, String> = hashMapOf()
)
