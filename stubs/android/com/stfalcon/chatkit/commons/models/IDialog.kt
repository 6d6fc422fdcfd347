// Stand-in for ChatKit (com.github.stfalcon:chatkit): a conversation as the dialogs list shows it.
package com.stfalcon.chatkit.commons.models

interface IDialog<MESSAGE : IMessage> {
    val id: String
    val dialogPhoto: String
    val dialogName: String
    fun getUsers(): List<IUser>
    var lastMessage: MESSAGE?
    val unreadCount: Int
}
