/*
 * Passes each FormAction to the dialog's error include as its refresh button binding; binding must
 * be non-null or !! throws.
 */
package com.belretec.messenger.chat

class IncludeErrorContentLambda(private val presenter: ArticleFeedbackDialog) : suspend (FormAction) -> Unit {

    override suspend operator fun invoke(action: FormAction) {
        presenter.binding!!.errorInclude.bindRefreshButton(action)
    }
}
