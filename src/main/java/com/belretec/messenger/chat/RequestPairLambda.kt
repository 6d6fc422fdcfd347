package com.belretec.messenger.chat

/**
 * Passes straight to fetchForm; a failure is returned inside the Result, not thrown.
 */
internal suspend fun FormRepository.requestPair(
    formDefinitionId: String,
    referer: String?,
): Result<FetchedForm> =
    fetchForm(formDefinitionId, referer)
