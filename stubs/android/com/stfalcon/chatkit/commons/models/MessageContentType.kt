// Stand-in for ChatKit (com.github.stfalcon:chatkit): a message that carries other content than text.
package com.stfalcon.chatkit.commons.models

interface MessageContentType : IMessage {
    /** A message showing an image; a null URL shows none. */
    interface Image : IMessage {
        fun getImageUrl(): String?
    }
}
