package io.drasalio.newsfeed.presentation.createPost

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One post type of the create-post form's type row (item_post_type, ItemPostTypeBinding): its title,
 * whether it is the chosen type, and the tap that chooses it.
 */
class PostTypeItemViewModel(
    val title: String,
    isSelected: Boolean,
    val onItemClick: () -> Unit,
) : BaseItemViewModel() {
    val isTypeSelected: MutableStateFlow<Boolean> = MutableStateFlow(isSelected)

    override val layout: Int = R.layout.item_post_type
    override val id: Int = title.hashCode()
}
