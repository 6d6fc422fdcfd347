/*
 * Keeps the chat session token, the claimed customer identity and its verification token in an
 * encrypted SharedPreferences file. The two objects are stored as JSON strings through Moshi
 * adapters and decoded again on every property read, while the token is a plain string. The file
 * is opened lazily on first use through createPreferences. If encrypted storage cannot be set up,
 * the plain file of the same name is wiped and the error propagates to whatever code first touched
 * the preferences. Each put or clear method edits one key with the KTX edit block, which applies
 * the change asynchronously.
 */
package com.belretec.messenger.chat

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.squareup.moshi.Moshi

class AuthPreferences internal constructor(context: Context, moshi: Moshi) : ActionMarker {
    /**
     * Lazy holder of the preferences, so the encrypted file and master key are only created on the
     * first read or write through preferences below.
     */
    internal val sharedPreferences =
        lazy {
            createPreferences(context = context)
        };
    private val preferences by sharedPreferences

    companion object {
        private const val PREF_FILE_NAME: String = "dixa_auth_references";

        private const val PREF_SESSION_TOKEN: String = "session_token";
        private const val PREF_CUSTOMER_ID: String = "user_identification";
        private const val PREF_CUSTOMER_VERIFICATION: String = "user_verification";

        @JvmStatic
        fun createPreferences(context: Context): SharedPreferences {
            var preference: SharedPreferences? = null;
            try {
                preference = EncryptedSharedPreferences.create(
                    PREF_FILE_NAME,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (tr: Exception) {
                // Clears whatever is in the plain preferences file with this name before logging
                // and rethrowing, so no preferences instance is returned after a failure.
                val pref: SharedPreferences =
                    context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
                pref.edit().clear().apply();

                Logger.dixaLoge(2, "EncryptedSharedPreferences initialization failed", null, tr);

                throw tr;
            }
            // Reached only when create returned without throwing.
            return preference!!;
        }
    }

    internal val credentialsAdapter = moshi.adapter(ClaimedIdentity::class.java);
    internal val verificationAdapter = moshi.adapter(VerificationToken::class.java);

    /**
     * Null when nothing is stored; otherwise the stored JSON is decoded afresh on every access.
     */
    val userIdentification: ClaimedIdentity?
        get() = preferences.getString(PREF_CUSTOMER_ID, null)?.let { credentialsAdapter.fromJson(it) }

    val userVerification: VerificationToken?
        get() = preferences.getString(PREF_CUSTOMER_VERIFICATION, null)?.let { verificationAdapter.fromJson(it) }

    val sessionToken: String?
        get() = preferences.getString(PREF_SESSION_TOKEN, null)

    fun putUserIdentification(identity: ClaimedIdentity) {
        preferences.edit { putString(PREF_CUSTOMER_ID, credentialsAdapter.toJson(identity)) }
    }

    fun putUserVerification(token: VerificationToken) {
        preferences.edit { putString(PREF_CUSTOMER_VERIFICATION, verificationAdapter.toJson(token)) }
    }

    /** Drops the session token, so the next connection asks for a new session. */
    fun clearSessionData() = clearSessionToken()

    /**
     * Leaves the stored identity and verification untouched.
     */
    fun clearSessionToken() {
        preferences.edit {
            remove(PREF_SESSION_TOKEN)
        }
    }

    fun clearUserIdentification() {
        preferences.edit {
            remove(PREF_CUSTOMER_ID)
        }
    }

    fun clearUserVerification() {
        preferences.edit {
            remove(PREF_CUSTOMER_VERIFICATION)
        }
    }
}
