package com.belretec.messenger.chat

/** A tag of a knowledge-base article (the `Tag` of the native model). Written from its users. */
data class ArticleTag(val id: String, val name: String)
