package com.belretec.messenger.chat

/**
 * What a system message's rows do on a click: a link preview opens its article (by id and url),
 * an article source opens the source's article. ReceivedSystemMessageItem hands the first to its
 * LinkPreviewItems and the second to its ArticleSourceItems. No file of the tree declares it;
 * written from ReceivedSystemMessageItem and the two rows.
 */
class MessageCallbacks(
    val onLinkClick: (articleId: String, url: String) -> Unit,
    val onSourceClick: (BulletinBoardRepository, String) -> Unit,
)
