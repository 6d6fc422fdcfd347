// Stand-in for ChatKit (com.github.stfalcon:chatkit, served by no registry here): the message model.
package com.stfalcon.chatkit.commons.models

import java.util.Date

interface IMessage {
    val id: String
    val text: String?
    val user: IUser
    val createdAt: Date
}
