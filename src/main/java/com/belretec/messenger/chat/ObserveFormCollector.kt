package com.belretec.messenger.chat

import kotlinx.coroutines.flow.collectLatest

suspend fun ObserveFormCollector(dialog: ArticleFeedbackDialog) {
    // collectLatest cancels the previous collector block whenever a new form state arrives, so
    // only the newest state is fully processed.
    dialog.viewModel.formHolder.stateFlow().collectLatest(FormStateCollector(dialog, null))
}
