package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

suspend fun ObserveFormCollector(dialog: ArticleFeedbackDialog) {
    // collectLatest cancels the previous collector block whenever a new form state arrives, so
    // only the newest state is fully processed.
    // The form is the comment editor, which a negative reaction's answer opens (FeedbackUiStateVisible).
    dialog.viewModel.loadingState.filterIsInstance<SuccessResult<*>>().map { it.data }
        .filterIsInstance<FeedbackUiStateVisible>().collectLatest { dialog.setCommentFormState(true) }
}
