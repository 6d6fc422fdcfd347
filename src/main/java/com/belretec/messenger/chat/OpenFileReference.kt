package com.belretec.messenger.chat

class OpenFileReference(private val fragment: ChatFragment) : Function1<MessageAttachment.Local, Unit> {
    /**
     * Forwards the local attachment to the fragment as it is.
     */
    override fun invoke(file: MessageAttachment.Local) {
        fragment.openFile(file)
    }
}
