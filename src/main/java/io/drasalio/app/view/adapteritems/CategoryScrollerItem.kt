/*
 * A list item that shows a horizontally scrolling row of category buttons and keeps their look in
 * step with a shared LiveData holding the selected category. On bind, the view holder inflates one
 * button per category, routes debounced clicks to the item's callback, and registers one
 * forever-observer per button that restyles it and centres it when it matches the selection. The
 * item stores those observers so that unbind can detach them and empty the row. unbindView must
 * run before the next bindView, because bindView only appends buttons and observers.
 */
package io.drasalio.app.view.adapteritems

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.colorStateList
import io.drasalio.drasalio2.R

/**
 * An item representing a scroller between service categories
 */
class CategoryScrollerItem(
    var categories: List<ServiceCategory>,
    val selectedCategoryLiveData: LiveData<ServiceCategory?>,
    val onSelectedCategoryChanged: (category: ServiceCategory) -> Unit
) : AbstractItem<CategoryScrollerItem, CategoryScrollerItem.ViewHolder>() {

    /**
     * Holds every observer the view holder registered for this item, so that unbindView can remove
     * them from selectedCategoryLiveData.
     */
    private val selectedCategoryObservers = ArrayList<Observer<ServiceCategory?>>()

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.category_scroller_item
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.list_item_category_scroller
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<CategoryScrollerItem>(view) {
        private val scrollView: HorizontalScrollView = view.findViewById(R.id.scrollView)
        private val buttonsContainer: LinearLayout = view.findViewById(R.id.buttonsContainer)

        /**
         * One inflater per holder, built from the row's context and reused for each button.
         */
        private val inflater = LayoutInflater.from(view.context)!!

        override fun bindView(item: CategoryScrollerItem, payloads: MutableList<Any>) {
            item.categories.forEach { category ->
                val button: MaterialButton =
                    inflater.inflate(R.layout.category_scroller_button, buttonsContainer, false)
                        .let { v -> v as MaterialButton }
                button.setText(category.title)
                button.clickWithDebounce {
                    item.onSelectedCategoryChanged(category)
                }
                buttonsContainer.addView(button)

                // observeForever delivers the current value at once if one is set, so each button
                // gets its initial style as soon as it is registered.
                val selectedCategoryObserver = Observer<ServiceCategory?> { newCategory ->
                    updateButton(button, category, newCategory)

                    if (category == newCategory) {
                        // Center the selected button in the scroller
                        scrollView.post {
                            val buttonCenterPosition = button.left + (button.width / 2)
                            val scrollPosition = (scrollView.width / 2)
                            // Example: left 300 and width 100 give a centre of 350. A scroll view
                            // 400 wide gives a half of 200. The target is 150, which puts the
                            // button's centre mid-view.
                            scrollView.smoothScrollTo(buttonCenterPosition - scrollPosition, 0)
                        }
                    }
                }
                item.selectedCategoryObservers.add(selectedCategoryObserver)
                item.selectedCategoryLiveData.observeForever(selectedCategoryObserver)
            }
        }

        /**
         * The observer list is cleared here once its observers are removed, so later unbinds only
         * remove observers added since.
         */
        override fun unbindView(item: CategoryScrollerItem) {
            item.selectedCategoryObservers.forEach {
                item.selectedCategoryLiveData.removeObserver(it)
            }
            item.selectedCategoryObservers.clear()
            // Empties the row so the next bind starts with no buttons.
            buttonsContainer.removeAllViews()
        }

        private fun updateButton(
            button: MaterialButton,
            category: ServiceCategory,
            newCategory: ServiceCategory?
        ) {
            // A null newCategory, meaning nothing is selected, matches no button, so every button
            // gets the normal style.
            if (category == newCategory) {
                applyActiveButtonStyle(button)
            } else {
                applyNormalButtonStyle(button)
            }
        }

        private fun applyActiveButtonStyle(button: MaterialButton) {
            Utilities.applyInverseOutlinedButtonStyle(button)
            // The active style has a 1 dp outline. The normal style sets the stroke back to 0, so
            // switching styles toggles the outline.
            button.strokeWidth = Utilities.convertDpToPx(1)
        }

        private fun applyNormalButtonStyle(button: MaterialButton) {
            // Text colour comes from the outlined list, while the background tint comes from the
            // silver list.
            val buttonColorStateList =
                colorStateList(
                    button.context,
                    R.color.outlined_button_color_list
                )
            ViewCompat.setBackgroundTintList(
                button,
                colorStateList(
                    button.context,
                    R.color.outlined_button_silver_color_list
                )
            )
            button.setTextColor(buttonColorStateList)
            button.strokeWidth = 0
        }
    }
}
