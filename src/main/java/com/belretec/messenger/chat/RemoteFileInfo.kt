/*
 * Describes a remote file attachment by its name, kind, size, checksum and URL, and exposes these
 * through the AnalyticsEvent2 accessors and a compact toString.
 */
package com.belretec.messenger.chat

public data class RemoteFileInfo(
        val name: String,
        val extension: AttachmentKindHolder,
        val size: Long,
        val checksum: String,
        val url: String,
) : AnalyticsEvent2() {

    override fun getTimestamp(): Long = size

    override fun getTitle(): String = name

    override fun getType(): AttachmentKindHolder = extension

    /**
     * Uses the prefix Remote instead of the class name that the default data class toString would
     * print.
     */
    override fun toString(): String =
        "Remote(name=$name, extension=$extension, size=$size, checksum=$checksum, url=$url)"

}
