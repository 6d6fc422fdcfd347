/*
 * Loads the session token, then the help center id from knowledge settings, then the collection id
 * of that help center, storing each on the repository. It throws IllegalStateException at the
 * first value that is missing and does nothing once a run has completed.
 */
package com.belretec.messenger.chat

suspend fun KnowledgeBaseRepository.fetchCollectionId() {
    if (initialized) return

    // Fetch session token
    sessionToken = (authRepository as SessionRepository).getSessionToken()
        ?: throw IllegalStateException("Session Token null")
    // Fetch Help Center ID
    helpCenterId =
        settingsRepository.nativeKnowledgeSettings?.helpCenterId ?: throw IllegalStateException("helpCenterId is missing")
    // Fetch Collection ID
    collectionId = KnowledgeBaseRepository.fetchHelpCenter(this, helpCenterId)?.collection?.id ?: throw IllegalStateException("Failed to fetch collection")
    // Set only after all three values load, so a failed run redoes every step on the next call.
    initialized = true
}
