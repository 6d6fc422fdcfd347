/*
 * Binds a received attachment into its list row: the agent's photo, the attachment view with its
 * download state, and an optional sent-time label.
 */
package com.belretec.messenger.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

/**
 * clickListener receives the message id and the attachment whenever the attachment view invokes
 * its callback.
 */
class ReceivedFileItem(receivedAttachment: ReceivedAttachment, private val clickListener: (String, AnalyticsEvent2) -> Unit) :
        BindableItem<ReceivedAttachment>(receivedAttachment) {

    override fun getLayoutId(): Int = R.layout.dixa_item_received_file

    override fun setBinding(viewBinding: ViewBinding) = bindView(viewBinding as DixaItemReceivedFileBinding)

    override fun getBindingFactory() = ReceivedFileBinder

    fun bindView(binding: DixaItemReceivedFileBinding) {
        binding.fileAttachmentView.let { attachmentView ->
            attachmentView.sizeFileAttachment()
            with(binding.imageViewAgentPhoto) {
                reset()
                // A missing agentInfo gives a blank name and a null avatar, and the bot flag is
                // always false here.
                setAgent(item.agentInfo?.name ?: "", item.agentInfo?.avatarUrl, false)
            }
            binding.imageViewAgentPhoto.visibility = View.VISIBLE

            attachmentView.bindAttachment(item.attachment, item.downloadState) {
                clickListener(item.messageId, item.attachment)
            }
            with(binding.textViewTimeStamp) {
                // When timestampVisible is false, the label is hidden instead of formatted.
                if (item.timestampVisible) {
                    binding.textViewTimeStamp.text = SentIntervalFormatter.formatSentInterval(item, binding.root.context)
                    setVisible(true)
                } else {
                    hide()
                }
            }
        }
    }
}
