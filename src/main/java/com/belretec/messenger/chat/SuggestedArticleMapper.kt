package com.belretec.messenger.chat

import com.belretec.knowledgebase.model.elevio.SuggestedArticle

object SuggestedArticleMapper {

  /**
   * A missing highlights object gives a null highlight rather than failing.
   */
  suspend fun map(article: SuggestedArticle) = SuggestedArticleItem(
    id = article.id,
    title = article.title,
    highlight = article.highlights?.title
  )
}
