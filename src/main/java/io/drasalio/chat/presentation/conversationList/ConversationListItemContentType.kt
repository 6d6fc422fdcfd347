package io.drasalio.chat.presentation.conversationList

// Every item has the same (null) content type; the item is still looked up by index.
internal fun <T> itemContentTypeAt(items: List<T>): (Int) -> Any? = { index ->
    items[index]
    null
}
