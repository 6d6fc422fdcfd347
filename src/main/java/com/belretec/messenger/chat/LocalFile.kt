package com.belretec.messenger.chat

data class LocalFile(
    override val name: String,
    override val extension: AttachmentKindHolder,
    override val size: Long,
    val checksum: String,
    val uri: String,
) : AnalyticsEvent2() {

    /**
     * The label "Local" differs from the class name, and the string includes every field, so any
     * log line holding this value also holds the file's uri and checksum.
     */
    override fun toString(): String =
        "Local(name=$name, extension=$extension, size=$size, checksum=$checksum, uri=$uri)"
}
