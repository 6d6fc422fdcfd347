package com.belretec.messenger.chat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Describes a snackbar by a drawable resource ID, an optional message and a string resource ID.
 */
data class ShowSnackBarRequest(
    @DrawableRes val drawable: Int,
    val message: String?,
    @StringRes val fallbackString: Int,
)
