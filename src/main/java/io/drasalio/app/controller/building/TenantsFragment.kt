/*
 * Shows the current building's companies as a searchable list, reusing the people-list layout with
 * its visibility switch hidden. The building is read when the fragment is constructed. Once the
 * view exists, companies are requested, and an adapter is installed when the response arrives. The
 * search menu filters through that adapter, and analytics tracking for the screen runs from resume
 * to pause.
 */
package io.drasalio.app.controller.building

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.company.CompaniesRecyclerViewAdapter
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.BuildingType
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.responses.CompaniesResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class TenantsFragment : NoLogoFragment() {

  /**
   * Read at construction, so the !! throws unless a current building is set before this fragment
   * is created.
   */
  private var building: Building = Building.current!!

  override fun onResume() {
    super.onResume()

    Analytics.startTracking(AnalyticsScreen.TENANTS)
    hostToolbar.configuration = AppBarConfiguration(getString(R.string.label_tenants))
  }

  override fun onPause() {
    super.onPause()
    // Ends the tracking started in onResume, so each visible period is tracked once.
    Analytics.endTracking(AnalyticsScreen.TENANTS)
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ) = inflater.inflate(R.layout.fragment_people_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The safe call lets a layout without the switch section pass without error.
    view.findViewById<View>(R.id.people_visibility_switch_section)?.gone()
    setBuildingCompanies()
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // Clearing first leaves only the search item in this menu.
    menu.clear()
    inflater.inflate(R.menu.people_search, menu)
    (menu.findItem(R.id.button_people_search)?.actionView as SearchView).setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {
          // Filtering is skipped while no CompaniesRecyclerViewAdapter is set; a null query
          // throws.
          override fun onQueryTextChange(query: String?): Boolean {
            ((view?.findViewById<RecyclerView>(R.id.list_people))?.adapter as? CompaniesRecyclerViewAdapter)?.filter(
                query!!
            )
            // Returning false leaves the SearchView's default handling in place.
            return false
          }

          override fun onQueryTextSubmit(query: String?) = false
        }
    )
  }

  private fun setBuildingCompanies() {
    // A private club is excluded even though its type reports tenants.
    if (BuildingType.hasTenants(building.type) && building.type != BuildingType.PRIVATE_CLUB) {
      // No request is made for other building types, and the list then stays without an adapter.
      DrasalioApi.service.listCompanies(building.id).process(CompaniesResponse::class.java) { response, _ ->
        response?.companies?.let {
          // If the view is gone when the response arrives, the safe calls skip this assignment.
          view?.findViewById<RecyclerView>(R.id.list_people)?.adapter = CompaniesRecyclerViewAdapter(
              requireActivity(), false, it.toMutableList(), findNavController(),
              navOptions
          )
        }
      }
    }
  }
}
