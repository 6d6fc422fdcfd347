/*
 * ViewState carrying the conversation lists, bulletin board items and collapsed flag.
 */
package com.belretec.messenger.chat

data class Success(
    internal val openConversations: List<Any>,
    internal val previousConversations: List<Any>,
    internal val bulletinBoard: List<Any>,
    internal val isCollapsed: Boolean
) : ViewState()
