/*
 * Maps an attachment DTO to the domain FileAttachment, copying its four fields unchanged.
 */
@file:JvmName("FileAttachmentDtoKt")

package io.drasalio.core.data.model

import io.drasalio.core.domain.model.FileAttachment

fun FileAttachmentDto.toUIModel(): FileAttachment =
    FileAttachment(
        id = id,
        url = url,
        name = name,
        extension = extension,
    )
