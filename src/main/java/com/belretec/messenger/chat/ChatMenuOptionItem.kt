/*
 * Shows one chat menu option as a bound list item. setBinding fills in the label and width and
 * then calls bindOptionState. bindOptionState sets the card's enabled state, opacity, click
 * handling and dark colors from the item. A click hands the option's id to the optional callback.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ChatMenuOptionItem(
    menuOption: ChatMenuOption,
    onSelect: ((String) -> Unit)?,
    val isRowLayout: Boolean,
) : BindableItem<ChatMenuOption>(menuOption) {
    val clickCallback: ((String) -> Unit)? = onSelect
    private val bindingFactory: (View) -> ViewBinding = DixaItemChatMenuOptionBinding::bind

    override fun setBinding(binding: ViewBinding) {
        val optionBinding = binding as DixaItemChatMenuOptionBinding
        optionBinding.textViewMessage.text = (item as ChatMenuOption).label
        // -1 and -2 are the layout parameter values for match-parent and wrap-content, so in a row
        // layout each option stretches across the row, and otherwise it is as wide as its label.
        optionBinding.root.layoutParams.width = if (isRowLayout) -1 else -2
        // bindOptionState reads the stored binding and does nothing while it is null.
        bindOptionState()
    }

    override fun getLayoutId(): Int {
        return R.layout.dixa_item_chat_menu_option
    }

    // Options without a click callback are disabled and dimmed, except for dark options.
    fun bindOptionState() {
        val optionBinding = binding as DixaItemChatMenuOptionBinding?
        if (optionBinding != null) {
            val enabled = clickCallback != null
            optionBinding.cardViewMessage.isEnabled = enabled
            optionBinding.cardViewMessage.alpha =
                if (!enabled && (item as ChatMenuOption).state != DarkOptionStyle) {
                    ResourcesCompat.getFloat(optionBinding.root.resources, R.dimen.dixa_opacity_half_transparent)
                } else {
                    ResourcesCompat.getFloat(optionBinding.root.resources, R.dimen.dixa_opacity_opaque)
                }
            if (enabled) {
                val cardViewMessage: View = optionBinding.cardViewMessage
                // The item is read when the click happens, so the id passed is the one the item
                // holds at that moment.
                val clickListener: (View) -> Unit = {
                    clickCallback?.invoke((item as ChatMenuOption).id)
                }
                cardViewMessage.setOnClickListener(FunctionClickListener(clickListener))
            }
            // Dark options get white text on a black card whether or not they are enabled, and the
            // opacity check above keeps them fully opaque.
            if ((item as ChatMenuOption).state == DarkOptionStyle) {
                optionBinding.cardViewMessage.setCardBackgroundColor(
                    optionBinding.getColor(R.color.dixa_black),
                )
                optionBinding.textViewMessage.setTextColor(optionBinding.getColor(R.color.dixa_white))
            }
        }
    }

    override fun getBindingFactory(): (View) -> ViewBinding {
        return bindingFactory
    }
}
