/*
 * Maps a suggested article to KnowledgeBaseArticle2, keeping its id and title, and its highlighted
 * title when highlights exist.
 */
package com.belretec.messenger.chat

import com.belretec.knowledgebase.model.elevio.SuggestedArticle

object SuggestedArticleMapper {

  suspend fun map(article: SuggestedArticle) = KnowledgeBaseArticle2(
    id = article.id,
    title = article.title,
    titleHighlight = article.highlights?.title
  )
}
