// Stand-in for ChatKit (com.github.stfalcon:chatkit): the view holders of incoming and outgoing
// messages: the text (or, for an image message, the image through the image loader into a view
// with id `image` when the layout has one), the time and the author's avatar.
package com.stfalcon.chatkit.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.chatkit.R
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import java.text.DateFormat

/**
 * Builds the chosen holder by reflection through its (View, Any?) constructor, always with a null
 * payload. Unlike ChatKit, an image message is bound by the text holder rather than by a separate
 * image holder chosen for its content type.
 */
class MessageHolders {

    internal var incomingHolder: Class<out BaseMessageViewHolder<*>> = IncomingTextMessageViewHolder::class.java
    /**
     * This stays zero until a layout is set, and inflating 0 fails, whereas ChatKit starts from
     * its own bundled layouts.
     */
    internal var incomingLayout: Int = 0
    internal var outcomingHolder: Class<out BaseMessageViewHolder<*>> = OutcomingTextMessageViewHolder::class.java
    internal var outcomingLayout: Int = 0

    fun setIncomingTextHolder(holder: Class<out BaseMessageViewHolder<*>>) = apply { incomingHolder = holder }
    fun setIncomingTextLayout(layout: Int) = apply { incomingLayout = layout }
    fun setOutcomingTextHolder(holder: Class<out BaseMessageViewHolder<*>>) = apply { outcomingHolder = holder }
    fun setOutcomingTextLayout(layout: Int) = apply { outcomingLayout = layout }

    internal fun create(parent: ViewGroup, outgoing: Boolean): BaseMessageViewHolder<IMessage> {
        val layout = if (outgoing) outcomingLayout else incomingLayout
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val holderClass = if (outgoing) outcomingHolder else incomingHolder
        @Suppress("UNCHECKED_CAST")
        return holderClass.getConstructor(View::class.java, Any::class.java)
            .newInstance(view, null) as BaseMessageViewHolder<IMessage>
    }

    abstract class BaseMessageViewHolder<M : IMessage>(itemView: View, val payload: Any?) :
        RecyclerView.ViewHolder(itemView) {
        internal var imageLoader: ImageLoader? = null
        open fun onBind(message: M?) {}
    }

    open class BaseTextMessageViewHolder<M : IMessage>(itemView: View, payload: Any?) :
        BaseMessageViewHolder<M>(itemView, payload) {
        @JvmField
        val text: TextView? = itemView.findViewById(R.id.messageText)
        @JvmField
        val time: TextView = itemView.findViewById(R.id.messageTime)
        private val avatar: ImageView? = itemView.findViewById(R.id.messageUserAvatar)
        private val image: ImageView? = itemView.findViewById(R.id.image)

        override fun onBind(message: M?) {
            message ?: return
            val imageUrl = (message as? MessageContentType.Image)?.getImageUrl()
            text?.text = message.text.orEmpty()
            text?.visibility = if (message.text.isNullOrEmpty() && imageUrl != null) View.GONE else View.VISIBLE
            time.text = DateFormat.getTimeInstance(DateFormat.SHORT).format(message.createdAt)
            avatar?.let { imageLoader?.loadImage(it, message.user.avatar, null) }
            image?.let {
                it.visibility = if (imageUrl != null) View.VISIBLE else View.GONE
                if (imageUrl != null) imageLoader?.loadImage(it, imageUrl, null)
            }
        }
    }

    open class IncomingTextMessageViewHolder<M : IMessage>(itemView: View, payload: Any?) :
        BaseTextMessageViewHolder<M>(itemView, payload)

    open class OutcomingTextMessageViewHolder<M : IMessage>(itemView: View, payload: Any?) :
        BaseTextMessageViewHolder<M>(itemView, payload)
}
