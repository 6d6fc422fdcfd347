package io.drasalio.app.controller.login.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.drasalio.drasalio2.R

/**
 * Tells that the server cannot be reached and offers to try again. ARG_OFFLINE and
 * ARG_DESTINATION are the extras with which the access screens are opened while offline.
 */
class OfflineDialogFragment : DialogFragment() {

	private var onRetry: (() -> Unit)? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		AlertDialog.Builder(requireContext())
			.setMessage(R.string.error_network_error)
			.setPositiveButton(R.string.button_retry) { _, _ -> onRetry?.invoke() }
			.create()

	companion object {
		const val ARG_OFFLINE = "ARG_OFFLINE"
		const val ARG_DESTINATION = "ARG_DESTINATION"

		@JvmStatic
		fun newInstance(onRetry: () -> Unit) = OfflineDialogFragment().apply { this.onRetry = onRetry }
	}
}
