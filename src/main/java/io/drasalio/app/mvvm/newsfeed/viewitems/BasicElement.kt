package io.drasalio.app.mvvm.newsfeed.viewitems

/** An element of a newsfeed template, named by its type and its name (ButtonViewItem is one). */
open class BasicElement(val type: String, val name: String)
