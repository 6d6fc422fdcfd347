/*
 * Draws the conversation list content inside padding supplied by the caller, passing the captured
 * state fields, callbacks, current instant and time zone to ConversationListScreen. Each call
 * reads the state object given at construction.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasalio.chat.presentation.model.ConversationUiItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

/**
 * Lambda class for FragmentContent composable content.
 */
internal class ConversationListFragmentFragmentContentClosure5(
    private val state: ConversationListState,
    private val onQuery: (String) -> Unit,
    private val onConversationClick: KFunction1<ConversationUiItem, Unit>,
    private val onHideConversation: (ConversationUiItem) -> Unit,
    private val onNewConversation: KFunction0<Unit>,
    private val onItemRendered: (ConversationUiItem) -> Unit,
    private val now: kotlinx.datetime.Instant,
    private val timeZone: TimeZone,
) : @Composable (PaddingValues, Composer, Int) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // When both paddingValues slot bits are clear, its stability is unknown, so the composer
        // is asked: 0b0100 records changed, 0b0010 unchanged.
        if (changed and 0b0110 == 0) {
            changed = changed or if (composer.changed(paddingValues)) 0b0100 else 0b0010
        }
        // Runs the body unless the masked bits equal 18 and skipping is allowed; a changed
        // paddingValues gives 0b0100 and 0x13 = 4, so the screen is drawn again.
        if (changed and 0x13 != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Tracing is started and ended only while a trace is in progress.
                traceEventStart(494121160, changed, -1, "io.drasalio.chat.presentation.conversationList.ConversationListFragment.FragmentContent.<anonymous> (ConversationListFragment.kt:100)")
            }
            // State is read at this call, so newer state needs a new closure. Padding order
            // matters: medium horizontal padding first, then the caller's insets, then fillMaxSize
            // over what remains.
            ConversationListScreen(
                isLoading = state.isLoading,
                conversations = state.filteredConversations,
                query = state.searchQuery,
                onQuery = onQuery,
                onConversationClick = onConversationClick,
                onHideConversation = onHideConversation,
                onNewConversation = onNewConversation,
                onItemRendered = onItemRendered,
                now = now,
                timeZone = timeZone,
                modifier = Modifier
                    .padding(
                        horizontal = SpacePadding.medium,
                        vertical = 0.dp
                    )
                    .padding(paddingValues)
                    .fillMaxSize()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previously emitted screen unchanged.
            composer.skipToGroupEnd()
        }
    }
}
