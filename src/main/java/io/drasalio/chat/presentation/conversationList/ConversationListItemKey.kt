package io.drasalio.chat.presentation.conversationList

// Turns an (index, item) key function into one that takes only the index.
internal fun <T> itemKeyAt(items: List<T>, key: (index: Int, item: T) -> Any): (Int) -> Any = { index ->
    key(index, items[index])
}
