/*
 * Describes a file on the device by name, kind, size, checksum and uri. The base-class accessors
 * return the size as the timestamp and the name as the title.
 */
package com.belretec.messenger.chat

data class LocalFile(
    val name: String,
    val extension: AttachmentKindHolder,
    val size: Long,
    val checksum: String,
    val uri: String,
) : AnalyticsEvent2() {
    override fun getTimestamp(): Long = size
    override fun getTitle(): String = name
    override fun getType(): AttachmentKindHolder = extension

    override fun toString(): String =
        "Local(name=$name, extension=$extension, size=$size, checksum=$checksum, uri=$uri)"
}
