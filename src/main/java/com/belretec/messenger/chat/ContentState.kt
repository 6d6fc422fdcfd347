package com.belretec.messenger.chat

/**
 * A loaded Elevio list (the overview's categories or suggested articles, the board's articles),
 * beside `Idle`, `Ready` and `ErrorState` of the same `Status` family. Written from its users
 * (`ArticleViewModel`, `ArticleSuggestionViewModel`, their loaders and collectors), as no file
 * declares it. It holds a list whose elements may be null and of any type.
 */
data class ContentState<out T>(val items: T) : Status()
