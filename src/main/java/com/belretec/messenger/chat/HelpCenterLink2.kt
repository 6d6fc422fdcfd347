/*
 * Holds a help-center link's name, url and icon color and prints all three.
 */
package com.belretec.messenger.chat

data class HelpCenterLink2(val name: String, val url: String, val iconColor: String) {
    override fun toString(): String {
        return "HelpCenterLink(name=$name, url=$url, iconColor=$iconColor)"
    }
}
