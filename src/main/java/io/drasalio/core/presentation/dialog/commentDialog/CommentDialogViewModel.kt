/*
 * Holds the dialog item, plus the editable note and hint as state flows, and turns button clicks
 * into one-shot action events. Each click launches a send on a buffered channel, so events sent
 * while the fragment is not collecting wait until collection resumes. Each event is received by a
 * single collector.
 */
package io.drasalio.core.presentation.dialog.commentDialog

import androidx.lifecycle.viewModelScope
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CommentDialogViewModel(
    val item: CommentDialogViewItem,
    note: String,
    commentHint: String
) : BaseViewModel() {

    private val vmEventChannel = Channel<String>(Channel.BUFFERED)
    val vmEventFlow: Flow<String> = vmEventChannel.receiveAsFlow()

    val noteText = MutableStateFlow(note)

    val commentHintText = MutableStateFlow(commentHint)

    /**
     * Fixed at construction: a flag is true only when its action string is non-empty.
     */
    val mainActionVisible: Boolean = item.mainAction.isNotEmpty()

    val secondaryActionVisible: Boolean = item.secondaryAction.isNotEmpty()


    val onActionButtonClick: () -> Unit = {
        viewModelScope.launch {
            vmEventChannel.send(item.mainAction)
        }
    }

    val onSecondaryActionClick: () -> Unit = {
        viewModelScope.launch {
            vmEventChannel.send(item.secondaryAction)
        }
    }
}
