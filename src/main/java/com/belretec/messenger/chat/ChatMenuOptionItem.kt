package com.belretec.messenger.chat

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class ChatMenuOptionItem(
    item: ChatMenuOption,
    function: ((Any?) -> Unit)?,
    val matchWidth: Boolean,
) : ViewBindingItem(item) {
    val clickCallback: ((Any?) -> Unit)? = function
    val bindingFactory: ChatMenuOptionBindingFactory = ChatMenuOptionBindingFactory

    override fun bind(binding: ViewBinding) {
        val optionBinding = binding as DixaItemChatMenuOptionBinding
        optionBinding.label.text = (item as ChatMenuOption).optionLabel
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
        optionBinding.root.layoutParams.width = if (matchWidth) -1 else -2
        bindOptionState()
    }

    override fun layoutId(): Int {
        return R.layout.dixa_item_chat_menu_option
    }

    // Options without a click callback are disabled and dimmed, except for dark options.
    fun bindOptionState() {
        // Binding may be null when no view is bound; then nothing is updated.
        val optionBinding = binding as DixaItemChatMenuOptionBinding?
        if (optionBinding != null) {
            val enabled = clickCallback != null
            optionBinding.cardViewMessage.isEnabled = enabled
            optionBinding.cardViewMessage.alpha =
                if (!enabled && (item as ChatMenuOption).style != DarkOptionStyle) {
                    ResourcesCompat.getFloat(optionBinding.root.resources, R.dimen.dixa_opacity_half_transparent)
                } else {
                    ResourcesCompat.getFloat(optionBinding.root.resources, R.dimen.dixa_opacity_opaque)
                }
            // The listener is set only when enabled, so a view reused from an enabled option keeps
            // its old listener and is stopped only by isEnabled.
            if (enabled) {
                val cardViewMessage: View = optionBinding.cardViewMessage
                val clickListener: (View) -> Unit = {
                    clickCallback?.invoke((item as ChatMenuOption).value)
                }
                cardViewMessage.setOnClickListener(ClickListenerAdapter(clickListener))
            }
            // Dark colours are set but never reset here, so a reused view bound to a dark option
            // keeps them for a later non-dark option.
            if ((item as ChatMenuOption).style == DarkOptionStyle) {
                optionBinding.cardViewMessage.setCardBackgroundColor(
                    BindingColors.getColor(optionBinding, R.color.dixa_black),
                )
                optionBinding.label.setTextColor(BindingColors.getColor(optionBinding, R.color.dixa_white))
            }
        }
    }

    override fun bindingFactory(): (View) -> ViewBinding {
        return bindingFactory
    }
}
