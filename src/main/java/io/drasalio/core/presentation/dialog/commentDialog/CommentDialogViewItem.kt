/*
 * Parcelable description of the dialog's texts, logo, action strings and cancelability, passed in
 * the fragment arguments. An empty action string makes the view model report that action as not
 * visible.
 */
package io.drasalio.core.presentation.dialog.commentDialog

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import io.drasalio.android.core.R
import io.drasalio.core.extensions.EMPTY
import kotlinx.parcelize.Parcelize

@Stable
@Parcelize
class CommentDialogViewItem (
    val title: String,
    val subTitle: String,
    @DrawableRes
    val logo : Int = R.drawable.dialog_image,
    val mainActionText: String,
    val secondaryActionText: String = String.EMPTY,
    val mainAction: String,
    val secondaryAction: String = String.EMPTY,
    val isCancelable: Boolean = true
) : Parcelable
