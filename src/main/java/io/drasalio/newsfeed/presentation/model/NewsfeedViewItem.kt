package io.drasalio.newsfeed.presentation.model

/** An item that the news feed lists besides its posts, such as a calendar event. */
interface NewsfeedViewItem
