package com.belretec.messenger.chat

/**
 * An article of the knowledge base as its lists show it: its id and title. `KbArticleEntity` is
 * the article with its body. Written from its users (the repository, the search rows), as no file
 * declares it.
 */
open class ArticleSummary(open val id: String, open val title: String)
