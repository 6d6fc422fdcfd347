/*
 * Fetches a form definition for the given referer and returns the repository's Result unchanged.
 */
package com.belretec.messenger.chat

import com.belretec.messenger.form.without.conversation.data.entity.FormDto

internal suspend fun FormRepository.requestPair(
    formDefinitionId: String,
    referer: String,
): Result<FormDto> =
    fetchForm(formDefinitionId, referer)
