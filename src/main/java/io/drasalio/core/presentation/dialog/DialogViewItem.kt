/*
 * Parcelable holder for one dialog's content: title and subtitle, a logo as a drawable resource or
 * optional URL, main and secondary action texts with their action strings, and cancelability.
 */
package io.drasalio.core.presentation.dialog

import android.os.Parcelable
import io.drasalio.android.core.R
import io.drasalio.core.extensions.EMPTY
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogViewItem constructor(
    val title: String,
    val subTitle: String,
    val logoRes: Int = R.drawable.dialog_image,
    val logoUrl: String? = null,
    val mainActionText: String,
    val secondaryActionText: String = String.EMPTY,
    val mainAction: String,
    val secondaryAction: String = String.EMPTY,
    val isCancelable: Boolean = true
) : Parcelable
