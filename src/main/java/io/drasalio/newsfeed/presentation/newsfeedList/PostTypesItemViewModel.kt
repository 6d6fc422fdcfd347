/*
 * Builds a list item holding category filter chips and relays chip taps to a caller-supplied
 * listener. On first bind, onBind sets up the inner RecyclerView and fillInCategories publishes
 * five CategoryItemViewModel entries to newsfeedCategories. A tap goes through onCategorySelected,
 * which updates the other chips' selection flags, republishes the list and scrolls before calling
 * the listener. lastCategoryPosition carries state between scroll calls so that forward and
 * backward moves are told apart.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.databinding.ViewDataBinding
import io.drasalio.android.newsfeed.R
import io.drasalio.android.newsfeed.databinding.ItemNewsfeedPostTypesBinding
import io.drasalio.core.presentation.base.BaseRecyclerBindingAdapter
import io.drasalio.core.presentation.base.setupWithAdapter
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.resources.AppResources
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model that holds all post Categories filter buttons
 * These "tags" are used to filter posts showed to the end user
 */
class PostTypesItemViewModel(
    private val itemId: String,
    private val appResources: AppResources,
    private val onPostTypeClickListener: (type: String, isSelected: Boolean) -> Unit,
    private val selectedType : String = "All",
) : BaseItemViewModel() {

    /**
     * Assigned only during the first onBind, and scrollToPosition reads it, so a selection must
     * not arrive before the item has been bound.
     */
    private lateinit var binding: ItemNewsfeedPostTypesBinding

    override val layout: Int = R.layout.item_newsfeed_post_types
    /**
     * Derived from the hash of itemId, so two items with equal itemId strings share an id.
     */
    override val id : Int = itemId.hashCode()

    val newsfeedCategories =
        MutableStateFlow<ImmutableList<BaseItemViewModel>>(persistentListOf())

    /**
     * Index of the chip targeted by the last scroll; it starts at 0, the "All" chip.
     */
    private var lastCategoryPosition = 0

    override fun onBind(binding: ViewDataBinding) {
        super.onBind(binding)
        (binding as? ItemNewsfeedPostTypesBinding)?.let {
            // The adapter null check makes setup and chip creation run once per RecyclerView, so
            // rebinding the same view keeps the existing chips and their selection state.
            if (it.categoriesRecycler.adapter == null) {
                this.binding = it
                it.categoriesRecycler.setupWithAdapter(
                    BaseRecyclerBindingAdapter(),
                    scrollToBottom = false
                )
                fillInCategories()
            }
        }
    }

    internal fun onCategorySelected(categoryId: String, isSelected: Boolean) {
        refreshCategorySelection(categoryId, isSelected)
        onPostTypeClickListener.invoke(categoryId, isSelected)
    }

    /**
     * List order fixes the chip indices used for scrolling: "All" is 0 and "POLL" is 4. Only an
     * exact match with selectedType starts a chip selected, so an unknown value leaves all five
     * unselected.
     */
    private fun fillInCategories() {
        val categories = listOf(
            CategoryItemViewModel(
                categoryId = "All",
                categoryLabel = appResources.getString(R.string.label_filter_all_categories),
                onClick = { id, isSelected -> onCategorySelected(id, isSelected) },
                selectedType == "All"
            ),
            CategoryItemViewModel(
                categoryId = "COMMUNITY",
                categoryLabel = appResources.getString(R.string.title_post),
                onClick = { id, isSelected -> onCategorySelected(id, isSelected) },
                selectedType == "COMMUNITY"
            ),
            CategoryItemViewModel(
                categoryId = "ANNOUNCEMENT",
                categoryLabel = appResources.getString(io.drasalio.android.core.R.string.label_announcements),
                onClick = { id, isSelected -> onCategorySelected(id, isSelected) },
                selectedType == "ANNOUNCEMENT",
            ),
            CategoryItemViewModel(
                categoryId = "EVENT",
                categoryLabel = appResources.getString(R.string.title_event),
                onClick = { id, isSelected -> onCategorySelected(id, isSelected) },
                selectedType == "EVENT",
            ),
            CategoryItemViewModel(
                categoryId = "POLL",
                categoryLabel = appResources.getString(R.string.title_polls),
                onClick = { id, isSelected -> onCategorySelected(id, isSelected) },
                selectedType == "POLL"
            )
        )
        newsfeedCategories.value = categories.toImmutableList()
    }

    private fun refreshCategorySelection(categoryId: String, isSelected: Boolean) {
        newsfeedCategories.value.forEach {
            (it as CategoryItemViewModel).let { model ->
                if (model.categoryId != categoryId) {
                    // Every other chip gets the opposite flag. Selecting "EVENT" clears the rest,
                    // while deselecting it marks all the others selected. The tapped chip is left
                    // as is.
                    model.isTypeSelected.value = !isSelected
                }
            }
        }
        newsfeedCategories.value =
            newsfeedCategories.value

        // indexOfFirst returns the lowest flagged index, or -1 if no chip is flagged.
        if (isSelected){
            // Scroll to the selected filter
            val selectedPos = newsfeedCategories.value.indexOfFirst {
                (it as CategoryItemViewModel).isTypeSelected.value
            }
            scrollToPosition(selectedPos)
        }
    }

    /**
     * Worked example with five chips. If last is 1 and pos is 3, then 4 < 5, so it scrolls to 4 to
     * reveal the next chip. If last is 3 and pos is 0, then -1 is not >= 0, so it scrolls to 0. If
     * last is 1 and pos is 4, then 5 < 5 fails, so it scrolls to 4. A null layoutManager counts as
     * zero items, which always skips the forward branch.
     */
    private fun scrollToPosition(posToScroll: Int) {
        // Check that we are not in the first or last item
        // If we are no way to scroll forward/backwards and the scroll won't work

        // Scroll to next item if we have moved forward with another tag selected
        if ( posToScroll >= lastCategoryPosition && (posToScroll + 1) < (binding.categoriesRecycler.layoutManager?.itemCount ?: 0)){
            binding.categoriesRecycler.smoothScrollToPosition(posToScroll + 1)
            lastCategoryPosition = posToScroll

        }else if (posToScroll <= lastCategoryPosition && posToScroll - 1 >= 0){
            // Scroll to previous item, if we have moved backwards with another tag selected
            binding.categoriesRecycler.smoothScrollToPosition(posToScroll - 1)
        }else{
            // Keep showing the selected tag
            binding.categoriesRecycler.smoothScrollToPosition(posToScroll)
        }
        // Stored so the next call can compare against it to decide whether the move was forward or
        // backward.
        lastCategoryPosition = posToScroll
    }
}
