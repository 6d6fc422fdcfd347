package com.belretec.messenger.chat

/**
 * Persists the [sessionToken] in the shared preferences.
 */
suspend fun SessionRepository.SaveSessionToken(sessionToken: String) {
    // Assumes the storage chain is AuthStorageImpl over PreferencesStorage; any other
    // implementation makes these casts throw ClassCastException.
    val editor = this.authStorage.sharedPreferences.value.edit()
    editor.putString("session_token", sessionToken)
    // commit writes synchronously and blocks the calling thread until the write finishes.
    editor.commit()
}
