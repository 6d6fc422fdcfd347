package io.drasalio.chat.data.model

/** The upload URL and public URL of a chat image: the same answer as core's uploads. */
typealias ImageUploadDto = io.drasalio.core.domain.model.ResponseUpload
