package io.drasalio.app.mvvm.newsfeed.viewitems

/** One state of a newsfeed button (ButtonViewItem.states); nothing reads its contents yet. */
class ButtonState
