/*
 * Opens one image over the whole screen. newInstance puts the URL in the arguments; onCreateDialog
 * builds a black full-screen Dialog whose only view is an ImageView that Glide loads.
 */
package io.drasalio.app.controller.other

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import io.drasalio.app.model.utilities.GlideApp

/** Shows one photo (its URL) over the whole screen; a tap closes it. */
class PhotoDialogFragment : DialogFragment() {

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen)
		val imageView = ImageView(requireContext()).apply {
			setBackgroundColor(Color.BLACK)
			// FIT_CENTER keeps the photo's aspect ratio and leaves the black background showing
			// around it.
			scaleType = ImageView.ScaleType.FIT_CENTER
			setOnClickListener { dismiss() }
		}
		// The load is bound to this fragment's lifecycle, so Glide stops it when the fragment goes
		// away.
		GlideApp.with(this).load(requireArguments().getString(ARG_URL)).into(imageView)
		dialog.setContentView(imageView)
		return dialog
	}

	companion object {
		private const val ARG_URL = "ARG_URL"

		@JvmStatic
		fun newInstance(url: String) = PhotoDialogFragment().apply { arguments = bundleOf(ARG_URL to url) }
	}
}
