package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

// How a chat menu's option is drawn, kept as the option's state (ChatMenuOption.state): with its
// label (menu open), without it (the chosen option of an answered menu), or dark. No file of the
// tree declares them; written from ChatMenuItem, ChatMenuOptionItem and their creators.

@Parcelize
object ShowLabelKey : ParcelableModel3()

@Parcelize
object HideLabelKey : ParcelableModel3()

@Parcelize
object DarkOptionStyle : ParcelableModel3()
