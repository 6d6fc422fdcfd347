/*
 * Lists service providers filtered by a type the user picks from an options-menu dialog. The
 * filter lives in LiveData that starts at COMPANY and goes read-only to the strategy along with
 * the selected category. The dialog returns a pick through onChoiceChanged, which maps the
 * position back to a filter type. The observer registered in onViewCreated then resets the
 * category to ALL. The dialog labels and that mapping both come from filterTypeChoices, so
 * position i always means the i-th enum constant.
 */
package io.drasalio.app.controller.items.itemslist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import io.drasalio.app.controller.items.itemslist.model.ServiceProvidersFilterType
import io.drasalio.app.controller.items.itemslist.strategy.ServiceProvidersDisplayItemsListStrategy
import io.drasalio.app.controller.other.SingleChoiceDialogFragment
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.view.components.SingleChoiceViewComponent
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategy
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R

class ServiceProvidersDisplayItemsListFragment : DisplayItemsListFragment(), SingleChoiceDialogFragment.Callback {
    private val _filterType = MutableLiveData<ServiceProvidersFilterType>().apply {
        value = ServiceProvidersFilterType.COMPANY
    }
    /**
     * This list is rebuilt on each access in enum declaration order. Titles are resolved through
     * getString, so the fragment must be attached to a context.
     */
    private val filterTypeChoices: ArrayList<SingleChoiceViewComponent.Choice<ServiceProvidersFilterType>>
        get() = ServiceProvidersFilterType.values().mapTo(ArrayList()) { SingleChoiceViewComponent.Choice(it, getString(it.title)) }
    private val filterTypeLiveData: LiveData<ServiceProvidersFilterType> get() = _filterType

    private fun setFilterType(choice: ServiceProvidersFilterType) {
        // Skipping equal values stops a repeated pick of the current filter from firing the
        // observer and resetting the category.
        if (_filterType.value != choice) {
            _filterType.value = choice
        }
    }

    override fun provideItemsListStrategy(navController: NavController): DisplayItemsListStrategy {
        return ServiceProvidersDisplayItemsListStrategy(this,
                navController,
                navOptions,
                selectedCategoryLiveData,
                filterTypeLiveData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData also delivers its current value when the view becomes active, so each new view
        // starts with the category at ALL.
        _filterType.observe(viewLifecycleOwner) { forceSetSelectedCategory(ServiceCategory.ALL) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_items_list_filter, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                val labels = arrayListOf<String>().apply {
                    addAll(filterTypeChoices.map { it.title })
                }
                SingleChoiceDialogFragment.newInstance(this.fragment,
                        DIALOG,
                        string(R.string.title_service_providers_filter),
                        labels)
                        .show(this.fragment.fragmentManager!!, SingleChoiceDialogFragment::class.java.simpleName)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onChoiceChanged(requestKey: String, position: Int) {
        when (requestKey) {
            // Other request keys are ignored. The position must fall within the choices list, or
            // indexing throws.
            DIALOG -> setFilterType(filterTypeChoices[position].data)
        }
    }

    companion object {
        private const val DIALOG = "FILTER_TYPE_DIALOG"
    }
}
