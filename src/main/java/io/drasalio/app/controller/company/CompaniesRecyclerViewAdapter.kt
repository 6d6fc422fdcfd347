/*
 * Lists companies, narrows them by name with filter, and on a tap either opens a profile through
 * the NavController or, as a picker, sends the choice to the server and closes the host activity.
 * companies is the shown list and is changed in place; allCompanies is the fixed full set that
 * every filter call starts from.
 */
package io.drasalio.app.controller.company

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.company.Company
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuildingCompanyUpdate
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

/**
 * The companies of the current building (CompaniesFragment, TenantsFragment), filtered by name.
 * As a picker (isPicker) a tap makes the company the user's company in the current building and
 * closes the picker with RESULT_OK; otherwise a tap opens the company's profile.
 */
class CompaniesRecyclerViewAdapter(
	private val activity: Activity,
	private val isPicker: Boolean,
	private val companies: MutableList<Company>,
	private val navController: NavController? = null,
	private val navOptions: NavOptions? = null
) : RecyclerView.Adapter<CompaniesRecyclerViewAdapter.ViewHolder>() {

	/**
	 * Copied once at construction, so companies added to the passed list later are never seen by
	 * filter, and the first filter call replaces the passed list's contents.
	 */
	private val allCompanies = companies.toList()

	class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
		val logo: ImageView = view.findViewById(R.id.companyLogo)
		val name: TextView = view.findViewById(R.id.companyName)
	}

	/** Shows the companies whose name holds [query] (any case); a blank query shows them all. */
	fun filter(query: String) {
		companies.clear()
		// The query is trimmed before matching, so " caf " matches "Café Nord". A company with a
		// null name matches only when the query is blank.
		companies.addAll(allCompanies.filter { query.isBlank() || it.name?.contains(query.trim(), ignoreCase = true) == true })
		notifyDataSetChanged()
	}

	override fun getItemCount() = companies.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
		ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_company, parent, false))

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val company = companies[position]
		holder.name.text = company.name
		GlideApp.with(holder.logo).load(company.logo).placeholder(R.drawable.placeholder_company).into(holder.logo)
		holder.itemView.clickWithDebounce {
			if (isPicker) choose(company) else navController?.navigate(
				R.id.companyProfileFragment, bundleOf(CompanyProfileFragment.ARG_COMPANY to company), navOptions)
		}
	}

	private fun choose(company: Company) {
		// Without a current UserBuilding or its id the tap does nothing, and no progress dialog is
		// shown.
		val userBuilding = User.current?.userBuilding ?: return
		val userBuildingId = userBuilding.id ?: return
		// The host activity must be a BaseActivity for this cast.
		val progress = (activity as BaseActivity).showProgressDialog()
		DrasalioApi.service.updateUserBuildingCompany(userBuildingId, UserBuildingCompanyUpdate(company.id))
			.process(Unit::class.java) { _, error ->
				progress.dismiss()
				// On failure the alert is shown, the picker stays open and the local company is
				// left as it was.
				if (error != null) {
					Utilities.displayAlert(activity, error)
				} else {
					userBuilding.company = company
					activity.setResult(Activity.RESULT_OK)
					activity.finish()
				}
			}
	}
}
