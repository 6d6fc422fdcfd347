package com.belretec.messenger.chat

import java.io.File

/**
 * A downloaded attachment found on disk whose size or checksum differs from the remote one
 * (what `AttachmentDownloader.findExistingFile` reports; the file is deleted and downloaded again).
 * No file declares it; written from its users.
 */
data class FileChecksumMismatch(val file: File) : ViewState()
