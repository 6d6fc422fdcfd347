/*
 * Turns button clicks into action strings sent through a channel that the fragment collects as a
 * flow. Buttons show only for non-empty action strings.
 */
package io.drasalio.core.presentation.dialog

import androidx.lifecycle.viewModelScope
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CommonDialogViewModel(val item: DialogViewItem) : BaseViewModel() {

    /**
     * A buffered channel keeps clicks made while the view is stopped until collection resumes, and
     * each event is received once.
     */
    private val vmEventChannel = Channel<@DialogAction String>(Channel.BUFFERED)
    val vmEventFlow: Flow<@DialogAction String> = vmEventChannel.receiveAsFlow()

    val mainActionVisible = item.mainAction.isNotEmpty()
    val secondaryActionVisible = item.secondaryAction.isNotEmpty()
    /**
     * The image shows when either a resource id or a URL is set.
     */
    val isImageVisible = item.logoRes != 0 || item.logoUrl != null

    val onActionButtonClick: () -> Unit = {
        viewModelScope.launch { vmEventChannel.send(item.mainAction) }
    }
    val onSecondaryActionClick: () -> Unit = {
        viewModelScope.launch { vmEventChannel.send(item.secondaryAction) }
    }
}
