/*
 * Extension functions that switch an EditText between error, neutral and success looks. Each sets
 * an end-side compound drawable and a matching background drawable, so calling any one of them
 * replaces whatever the previous one set.
 */
package com.belretec.messenger.chat

import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import com.belretec.messenger.R

internal fun EditText.setErrorStyle() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dixa_error_message, 0)
    background = AppCompatResources.getDrawable(context, R.drawable.dixa_rounded_corners_error_white_background)
}

internal fun EditText.clearStyle() {
    // All zeros remove every compound drawable, so the neutral state shows no icon.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
    background = AppCompatResources.getDrawable(context, R.drawable.dixa_focusable_rounded_corners_white_background)
}

internal fun EditText.setSuccessStyle() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_dixa_valid_check, 0)
    background = AppCompatResources.getDrawable(context, R.drawable.dixa_rounded_corners_success_white_background)
}
