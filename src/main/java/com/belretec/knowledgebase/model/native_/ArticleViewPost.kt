package com.belretec.knowledgebase.model.native_

import com.squareup.moshi.JsonClass

/**
 * Request body sent when an article of the native knowledge base is viewed: it carries no field.
 */
@JsonClass(generateAdapter = true)
class ArticleViewPost
