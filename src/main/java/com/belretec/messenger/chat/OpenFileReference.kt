/*
 * Function object that passes each LocalFile to the fragment's openFile.
 */
package com.belretec.messenger.chat

class OpenFileReference(private val fragment: ChatFragment) : Function1<LocalFile, Unit> {
    override fun invoke(file: LocalFile) {
        fragment.openFile(file)
    }
}
