// Stand-in for ChatKit (com.github.stfalcon:chatkit): the author of a message.
package com.stfalcon.chatkit.commons.models

interface IUser {
    val id: String
    val name: String?
    val avatar: String?
}
