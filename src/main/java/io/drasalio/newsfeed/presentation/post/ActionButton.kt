/*
 * Models a post's action button as a label resource, an optional color and enabled and loading
 * flags, with factory functions for the leave, join, past-event and full-capacity states.
 */
package io.drasalio.newsfeed.presentation.post

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.style.SpaceColors

data class ActionButton(
    @StringRes val labelResId: Int,
    val color: Color? = null,
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false
) {
    companion object {
        fun leave(): ActionButton {
            return ActionButton(R.string.button_leave, SpaceColors.actionRed)
        }

        /**
         * Join is enabled only when canJoin is true, past and full are always disabled, leave is
         * always enabled, and no factory sets isLoading.
         */
        fun join(canJoin: Boolean): ActionButton {
            return ActionButton(R.string.button_join_event, null, canJoin)
        }

        fun past(): ActionButton {
            return ActionButton(R.string.button_past_event, null, false)
        }

        fun full(): ActionButton {
            return ActionButton(R.string.button_full_capacity, null, false)
        }
    }
}
