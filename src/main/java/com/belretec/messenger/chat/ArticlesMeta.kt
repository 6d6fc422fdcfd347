/*
 * Holds an article total plus an optional notice, which defaults to none.
 */
package com.belretec.messenger.chat

data class ArticlesMeta(val total: Int, val state: BaseNotice? = null)
