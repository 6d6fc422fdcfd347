/*
 * Holds one selectable category row whose selection lives in a state flow. A click on an
 * unselected row changes that state and reports the category id and new value to the listener.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import io.drasalio.android.newsfeed.R
import io.drasalio.core.extensions.invert
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class CategoryItemViewModel(
    val categoryId: String,
    val title: String,
    private val onPostTypeClickListener: (id: String, isSelected: Boolean) -> Unit,
    isSelected: Boolean = false
) : BaseItemViewModel() {
    val isTypeSelected: MutableStateFlow<Boolean> = MutableStateFlow(isSelected)

    // Only an unselected category reacts; it becomes selected and reports it
    val onItemClick: () -> Unit = {
        if (!isTypeSelected.value) {
            isTypeSelected.invert()
            // Reads the flow after the change, so the listener gets the updated state.
            onPostTypeClickListener(categoryId, isTypeSelected.value)
        }
    }

    override val layout: Int
        get() = R.layout.item_newsfeed_category
    /**
     * Derived from categoryId, so rows for the same category share an id.
     */
    override val id: Int
        get() = categoryId.hashCode()
}
