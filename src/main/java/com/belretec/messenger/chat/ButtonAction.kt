package com.belretec.messenger.chat

/**
 * What a form's pre-submit button does, by the wire value of the event's button action; an action
 * the app does not know is taken as [ACTION_CANCEL].
 */
enum class ButtonAction(val value: String) {
    ACTION_SUBMIT("submit"),
    ACTION_CANCEL("cancel"),
}
