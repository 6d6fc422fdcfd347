/*
 * Renders a chat menu message as a list item: an optional HTML title and message, the agent
 * avatar, and a flexbox list of menu options whose behaviour depends on the message's state.
 * setBinding fills in the header views and then calls renderState. renderState turns item.state
 * into a fresh list of ChatMenuOptionItem and submits it to the item's single ListItemAdapter.
 * bindWithPayload re-renders only the options when a state-change payload arrives. The direction
 * of the options list comes from isRowLayout, which is fixed when the item is built.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class ChatMenuItem(
    message: ChatMenu,
    private val organizationName: String,
    val onSelect: (ChatMenuResponseSubmitted) -> Unit,
) : BindableItem<ChatMenu>(message) {

    private val bindingFactory: (View) -> ViewBinding = ChatMenuItemBinder

    private val adapter = ListItemAdapter()
    /**
     * True when horizontalAlignment is false. In renderState, true picks FlexDirection.COLUMN, so
     * the options stack, and false picks ROW.
     */
    private val isRowLayout: Boolean = !message.horizontalAlignment

    override fun getBindingFactory(): (View) -> ViewBinding = bindingFactory

    override fun bindWithPayload(payload: Any, view: View) {
        // Rebinds the view before rendering so that renderState works on this view. Payloads other
        // than a state change whose new state is a BaseStatus are ignored.
        binding = bindingFactory(view)
        when (payload) {
            is RespondableMessageStateChange -> {
                when (val r = payload.newState) {
                    is BaseStatus -> renderState(r)
                    else -> {}
                }
            }

            else -> {}
        }
    }

    override fun getLayoutId(): Int = R.layout.dixa_item_chat_menu

    fun renderState(r: BaseStatus) {
        // Returns without rendering while no ChatMenuBinding is set.
        val chatMenuBinding = binding as ChatMenuBinding? ?: return
        chatMenuBinding.apply {
            when (r) {
                is ReadyStatus -> {
                    // Ready: every option is copied with ShowLabelKey and can be clicked through
                    // ItemClickAction.
                    val items = item.options.map { it.copy(state = ShowLabelKey) }
                        .map { ChatMenuOptionItem(menuOption = it, onSelect = ItemClickAction(this@ChatMenuItem), isRowLayout = isRowLayout) }
                    adapter.submitList(items)
                }
                is IdleStatus -> {
                    val items = item.options.map {
                        // Idle: the options are shown as they are, and clicks go through
                        // OptionSelectReference.
                        ChatMenuOptionItem(menuOption = it, onSelect = OptionSelectReference(this@ChatMenuItem), isRowLayout = isRowLayout)
                    }
                    adapter.submitList(items)
                }
                is LockedChoice -> {
                    // Only the chosen option is kept, with HideLabelKey and no click handler. If
                    // no option has that id, the miss is logged at level 6 and an empty list is
                    // shown.
                    val items = item.options.firstOrNull { it.id == r.chosenOptionId }?.let {
                        listOf(ChatMenuOptionItem(it.copy(state = HideLabelKey), onSelect = null, isRowLayout = isRowLayout))
                    } ?: run {
                        Logger.log(6, "Menu option with id ${r.chosenOptionId} not found for $r", null, null)
                        listOf()
                    }
                    adapter.submitList(items)
                }
                is Responded -> {
                    // Responded: all options are shown, and none of them can be clicked.
                    val items = item.options.map {
                        ChatMenuOptionItem(menuOption = it, onSelect = null, isRowLayout = isRowLayout)
                    }
                    adapter.submitList(items)
                }
                is PendingStatus -> {
                    // This state is logged as a terminal failure and rendered like Responded, as a
                    // read-only list.
                    Logger.log(6, "ChatMenu received TerminalFailure state", null, null)
                    val items = item.options.map {
                        ChatMenuOptionItem(menuOption = it, onSelect = null, isRowLayout = isRowLayout)
                    }
                    adapter.submitList(items)
                }
                else -> {}
            }.also {
                // Runs after every branch, including unmatched states. It reattaches the adapter
                // and replaces the ROW layout manager set in setBinding with one whose direction
                // follows isRowLayout.
                recyclerViewMenuOptions.also { recyclerView ->
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = FlexboxLayoutManager(root.context, if (isRowLayout) FlexDirection.COLUMN else FlexDirection.ROW).also {
                        it.justifyContent = JustifyContent.FLEX_END
                        it.alignItems = AlignItems.FLEX_END
                    }
                }
            }
        }
    }

    override fun setBinding(binding: ViewBinding) {
        val chatMenuBinding = binding as ChatMenuBinding
        chatMenuBinding.recyclerViewMenuOptions.layoutManager = FlexboxLayoutManager(chatMenuBinding.root.context, FlexDirection.ROW).also {
            it.justifyContent = JustifyContent.FLEX_END
            it.alignItems = AlignItems.FLEX_END
        }
        // A menu with neither a message nor a title hides the card, the timestamp and the avatar,
        // and shows only the options.
        if (item.message.isEmpty() && item.title.isNullOrEmpty()) {
            chatMenuBinding.apply {
                cardViewMessage.isVisible = false
                textViewTimeStamp.isVisible = false
                imageViewSystemPhoto.isVisible = false
                renderState(item.state)
            }
            return
        }
        // A null title leaves textViewTitle's visibility unchanged, while an empty title hides it.
        item.title?.let { title ->
            chatMenuBinding.apply {
                if (title.isNotEmpty()) {
                    textViewTitle.isVisible = true
                    textViewTitle.setFormattedText(title, "text/html")
                } else textViewTitle.isVisible = false
            }
        }
        chatMenuBinding.apply {
            // The message is set as HTML even when it is empty, and the next line then hides the
            // view.
            textViewMessage.setFormattedText(item.message, "text/html")
            textViewMessage.isVisible = item.message.isNotEmpty()
            imageViewSystemPhoto.apply {
                reset()
                setAgent(organizationName, item.avatarUrl, item.isBot, 10)
            }
        }
        // Options are rendered last, after the header views are set.
        renderState(item.state)
    }
}
