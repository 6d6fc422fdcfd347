package com.belretec.messenger.chat.data.entity


/** A file that the files host has stored, and where it can be read back. */
data class UploadedFileDto(val url: String)
