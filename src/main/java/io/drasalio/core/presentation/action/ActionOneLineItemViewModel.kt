/*
 * Describes one action row shown with the item_action_one_line layout: a title, an icon given
 * either as a drawable resource or as a URL, and a click callback. Each public constructor fills
 * one icon source and leaves the other unset, as 0 or null.
 */
package io.drasalio.core.presentation.action

import androidx.annotation.DrawableRes
import io.drasalio.android.core.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

internal class ActionOneLineItemViewModel private constructor(
    actionId: Int,
    val title: String,
    @DrawableRes val imageDrawable: Int,
    val imageUrl: String?,
    private val onActionClickListener: () -> Unit
) : BaseItemViewModel() {

    constructor(
        actionId: Int,
        title: String,
        @DrawableRes imageDrawable: Int,
        onActionClickListener: () -> Unit
    ) : this(actionId, title, imageDrawable, null, onActionClickListener)

    constructor(
        actionId: Int,
        title: String,
        imageUrl: String,
        onActionClickListener: () -> Unit
    ) : this(actionId, title, 0, imageUrl, onActionClickListener)

    override val layout: Int
        get() = R.layout.item_action_one_line

    /**
     * The action id doubles as the item id, so rows built with the same actionId report the same
     * id.
     */
    override val id: Int = actionId

    val onActionClick = {
        onActionClickListener()
    }
}
