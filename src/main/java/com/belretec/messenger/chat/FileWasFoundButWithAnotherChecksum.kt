/*
 * ViewState variant carrying a File, so two instances are equal when their files are equal.
 */
package com.belretec.messenger.chat

import java.io.File

data class FileWasFoundButWithAnotherChecksum(
    val file: File,
) : ViewState()
