package io.drasalio.app.controller.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import io.drasalio.app.controller.BaseFragment
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import io.drasalio.app.controller.BaseActivity

/**
 * A screen that scans a code with the camera (a building's QR code, an amenity's, a membership
 * card's bar code). Subclasses choose the formats and handle each decoded code; [checkingAllowed]
 * keeps a second code from being handled while the first one is.
 */
abstract class BaseScannerFragment : BaseFragment() {

	abstract val decodeCallbackImpl: DecodeCallback

	lateinit var codeScanner: CodeScanner

	var checkingAllowed: Boolean = true

	/** The hosting screen of the earlier app. */
	protected val activity: BaseActivity
		@JvmName("getBaseActivity") get() = requireActivity() as BaseActivity

	abstract fun startAnalyticsTracking()

	abstract fun endAnalyticsTracking()

	abstract fun configureScanner(scanner: CodeScanner)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		CodeScannerView(requireContext())

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		codeScanner = CodeScanner(requireContext(), view as CodeScannerView)
		configureScanner(codeScanner)
		codeScanner.decodeCallback = decodeCallbackImpl
	}

	override fun onResume() {
		super.onResume()
		startAnalyticsTracking()
		codeScanner.startPreview()
	}

	override fun onPause() {
		codeScanner.releaseResources()
		endAnalyticsTracking()
		super.onPause()
	}

	fun displayError(@StringRes messageRes: Int) = displayError(getString(messageRes))

	fun displayError(message: String?) {
		Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
	}

	/** Lets codes through again, and restarts the preview, after [delayMillis]. */
	fun enableScanningAfterDelay(delayMillis: Long = 2000) {
		view?.postDelayed({
			checkingAllowed = true
			codeScanner.startPreview()
		}, delayMillis)
	}
}
