/*
 * Button element with an optional counter and a mutable states list.
 */
package io.drasalio.app.mvvm.newsfeed.viewitems

class ButtonViewItem
(
        type: String,
        name: String,
        val counter: Int?,
        val states: MutableList<ButtonState>
) : BasicElement(type, name)
