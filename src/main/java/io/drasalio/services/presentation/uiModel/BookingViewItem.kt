package io.drasalio.services.presentation.uiModel

import java.util.Date

/**
 *
 * @param  itemId - booking id
 * @param  title - resource name
 * @param  imageUrl - Url path of resource image
 * @param  timeStart - formatted start time
 * @param  timeEnd - formatted end time
 *
 * */
data class BookingViewItem(
    val itemId: String,
    val title: String,
    val imageUrl: String?,
    val timeStart: String,
    val timeEnd: String,
    val timeStartRaw: Date?,
    val timeEndRaw: Date?
)
