/*
 * Removes and cancels the view model's form upload job for a key; unknown keys are ignored.
 */
package com.belretec.messenger.chat

class FormFileUploadCanceller(private val receiver: ChatSearchViewModel) : (String) -> Unit {

    override fun invoke(p1: String) = with(receiver) {
        if (p1 in formUploadJobs) formUploadJobs.remove(p1)?.cancel(ScopeCancellationException())
    }
}
