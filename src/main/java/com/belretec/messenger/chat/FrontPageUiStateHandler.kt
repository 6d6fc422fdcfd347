/*
 * Forwards each form submission result to the fragment's render extension.
 */
package com.belretec.messenger.chat

class FrontPageUiStateHandler(private val receiver: FrontpageFragment) : (FormSubmissionResult) -> Unit {
    override fun invoke(p1: FormSubmissionResult) {
        with(receiver) { p1.render() }
    }
}
