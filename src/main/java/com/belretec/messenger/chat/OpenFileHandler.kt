/*
 * Forwards each LocalFile to the fragment's openAttachment, as a plain function value.
 */
package com.belretec.messenger.chat

class OpenFileHandler(private val fragment: ContactUsFormFragment): (LocalFile) -> Unit {
    override fun invoke(file: LocalFile) {
        fragment.openAttachment(file)
    }
}
