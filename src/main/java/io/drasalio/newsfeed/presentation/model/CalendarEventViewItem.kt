/*
 * Newsfeed item for a calendar event, with its dates held as plain strings.
 */
package io.drasalio.newsfeed.presentation.model

data class CalendarEventViewItem(
    val id: String,
    val spaceId: String,
    val title: String,
    val description: String,
    val dateStart: String,
    val dateEnd: String,
): NewsfeedViewItem
