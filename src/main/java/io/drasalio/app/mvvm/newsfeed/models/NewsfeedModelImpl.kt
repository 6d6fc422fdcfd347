package io.drasalio.app.mvvm.newsfeed.models

/**
 * Request codes kept distinct so results can be told apart.
 */
public const val EDIT_POST_REQUEST: Int = 1
public const val REQUEST_CALENDAR_SAVE_EVENT = 2
public const val REQUEST_CALENDAR_REMOVE_EVENT = 3
