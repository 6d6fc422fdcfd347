/*
 * Maps a content type string to its AttachmentKindHolder entry, ignoring case and falling back to
 * UNKNOWN when nothing matches.
 */
package com.belretec.messenger.chat

public object ContentTypeLookup {

    public fun findByContentType(contentType: String): AttachmentKindHolder {
        return AttachmentKindHolder.values().find { it.contentType.equals(contentType, true) } ?: AttachmentKindHolder.UNKNOWN
    }
}
