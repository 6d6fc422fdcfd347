/*
 * Opens the app's two encrypted preference stores and recovers when they cannot be opened. Both
 * stores are encrypted with the library's default master key. If opening either store throws, both
 * files are cleared and deleted and that key is removed before the stores are made again, so all
 * stored values are lost. The HID store has its own key alias and is only checked, never returned.
 * Clean-up failures are logged, and missing files or aliases are reported as handled exceptions.
 */
package io.drasalio.core.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import co.touchlab.kermit.Logger

import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore

private val logger = Logger.withTag("AppSharedPreference")

/**
 * Any exception from either store starts the reset, because the two stores share one master key.
 * The second attempt is not wrapped, so a failure there reaches the caller.
 */
fun loadSharedPreferences(context: Context) =
    try {
        AppSharedPreferences(
            createSharedPreferences(context, PREFERENCES),
            createSharedPreferences(context, GLOBAL_PREFERENCES)
        )
    } catch (e: Exception) {
        deleteSharedPreferences(context, PREFERENCES)
        deleteSharedPreferences(context, GLOBAL_PREFERENCES)
        // The key is removed only after the files that were encrypted with it are gone, so the
        // recreated stores get a fresh key and start empty.
        deleteKeyStore()
        AppSharedPreferences(
            createSharedPreferences(context, PREFERENCES),
            createSharedPreferences(context, GLOBAL_PREFERENCES)
        )
    }

/**
 * This simulates a crash unless the relevant shared pref already has a key set.
 */
private fun simulateCrash(context: Context, name: String) {
    val sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    val num = sharedPreferences.getInt("num", 0)
    sharedPreferences.edit().putInt("num", 1).commit()
    if (num == 0) throw GeneralSecurityException("Something went wrong...")
}

private fun createSharedPreferences(context: Context, name: String): SharedPreferences {
    logger.d { "Creating shared preferences" }
    // No alias is given, so every store built here shares the library's default master key.
    val masterKey =
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build();
    // AES256_SIV gives the same ciphertext for the same key name, so lookups by name still work;
    // values use AES256_GCM.
    return EncryptedSharedPreferences.create(
        context,
        name,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

/**
 * Clears the given shared preferences and deletes their backing file.
 */
private fun deleteSharedPreferences(context: Context, name: String) {
    logger.e { "Deleting shared preferences: $name" }
    try {
        // The path is built from the parent of filesDir, because the default preference files sit
        // in a sibling shared_prefs folder.
        val sharedPrefsFile = File("${context.filesDir.parent}/shared_prefs/$name.xml")

        // The plain, unencrypted accessor is used here, so the clear works even when the encrypted
        // store cannot be opened.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()

        if (sharedPrefsFile.exists()) {
            val isDeleted = sharedPrefsFile.delete()
            logger.d {
                "resetStorage() Shared prefs file deleted: $isDeleted; path: ${sharedPrefsFile.absolutePath}"
            }
        } else {
            logger.d { "resetStorage() Shared prefs file non-existent; path: ${sharedPrefsFile.absolutePath}" }
            // A missing file is reported with the names of the preference files that do exist, or
            // "none" when the folder is empty or cannot be listed.
            val files = sharedPrefsFile.parentFile?.listFiles()
            val fileString = files?.takeIf { it.isNotEmpty() }
                ?.joinToString(", ") { it.nameWithoutExtension } ?: "none"
            CrashlyticsKotlin.sendHandledException(SharedPreferencesCryptoException("Preference file $name not found, existing files are [$fileString]"))
        }
    } catch (e: Exception) {
        // Errors are logged and swallowed so the reset can continue to the key deletion and the
        // recreate.
        logger.e(e) { "Error occurred while trying to reset shared prefs" }
    }
}


private fun deleteKeyStore() {
    try {
        val ks = KeyStore.getInstance(KEYSTORE_PROVIDER)
        // The AndroidKeyStore must be loaded with a null parameter before its aliases can be
        // queried.
        ks.load(null)

        // Alias of the default MasterKey
        val propertyValue = "_androidx_security_master_key_"
        if (ks.containsAlias(propertyValue)) {
            ks.deleteEntry(propertyValue)
        } else {
            CrashlyticsKotlin.sendHandledException(SharedPreferencesCryptoException("Our own KeyStore alias is invalid"))
        }
    } catch (e: Exception) {
        logger.e(e) { "Error occurred while trying to reset shared prefs" }
    }
}

/**
 * Only checks that the HID store opens. On failure it deletes the file and its key but does not
 * recreate them, so a later open starts empty.
 */
fun validateHID(context: Context) {
    try {
        createHIDSharedPreferences(context)
    } catch (ignore: Exception) {
        deleteSharedPreferences(context, HID_FILENAME)
        deleteHIDKeyStore()
    }
}

private fun createHIDSharedPreferences(context: Context): SharedPreferences {
    logger.d { "Creating shared preferences" }
    // HID_KEY_ALIAS keeps this key apart from the default one, so each reset removes only its own
    // key.
    val masterKey =
        MasterKey.Builder(context, HID_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build();
    return EncryptedSharedPreferences.create(
        context,
        HID_FILENAME,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
}

private fun deleteHIDKeyStore() {
    try {
        val ks = KeyStore.getInstance(KEYSTORE_PROVIDER)
        ks.load(null)
        if (ks.containsAlias(HID_KEY_ALIAS)) {
            ks.deleteEntry(HID_KEY_ALIAS)
        } else {
            CrashlyticsKotlin.sendHandledException(SharedPreferencesCryptoException("Our HID KeyStore alias is invalid"))
        }
    } catch (e: Exception) {
        logger.e(e) { "Error occurred while trying to reset shared prefs" }
    }
}

private const val PREFERENCES = "drasalioPreferences"
private const val GLOBAL_PREFERENCES = "globalPreferences"
private const val HID_FILENAME = "zJdjs5aWWXIUzKVd"
private const val HID_KEY_ALIAS = "Ubl3cjiLHWvjaSY4"
private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
