/*
 * Shows a one-button alert about a change of building access. The action and the UserBuilding go
 * into the fragment's arguments through newInstance and are read back in onCreateDialog, so they
 * survive the fragment being recreated.
 */
package io.drasalio.app.controller.building

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.drasalio.app.model.model.userbuilding.UserBuilding
import io.drasalio.drasalio2.R

/**
 * Tells the user about a change of their access to a building: removed from it ("userKicked"),
 * or its access blocked (any other action).
 */
class BuildingDialogFragment : DialogFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Any action other than exactly "userKicked", null included, picks the blocked-access
		// text. requireArguments throws if the fragment was made without newInstance.
		val action = requireArguments().getString(ARG_ACTION)
		val userBuilding = requireArguments().getParcelable<UserBuilding>(ARG_USER_BUILDING)
		return AlertDialog.Builder(requireContext())
			.setTitle(userBuilding?.building?.name)
			.setMessage(if (action == "userKicked") R.string.title_dialog_building_access_removed else R.string.text_building_access_blocked)
			.setPositiveButton(R.string.button_ok, null)
			.create()
	}

	companion object {
		private const val ARG_ACTION = "ARG_ACTION"
		private const val ARG_USER_BUILDING = "ARG_USER_BUILDING"

		@JvmStatic
		fun newInstance(action: String?, userBuilding: UserBuilding?) = BuildingDialogFragment().apply {
			arguments = bundleOf(ARG_ACTION to action, ARG_USER_BUILDING to userBuilding)
		}
	}
}
