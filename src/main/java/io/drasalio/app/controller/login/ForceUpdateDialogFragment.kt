/*
 * A blocking update prompt. newInstance makes it non-cancelable, and its two buttons either leave
 * to the home screen or open the app's Play Store page. Neither button dismisses the dialog.
 */
package io.drasalio.app.controller.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

class ForceUpdateDialogFragment : DialogFragment() {

	companion object {
		fun newInstance(): ForceUpdateDialogFragment {
			val fragment = ForceUpdateDialogFragment()
			// Back presses and touches outside the dialog cannot close it, so the user must pick
			// one of the buttons.
			fragment.isCancelable = false
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
	}

	override fun onStart() {
		super.onStart()
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.dialog_fragment_force_update_app, container, false)
		val btnClose = view.findViewById<Button>(R.id.btn_close)
		val btnUpdate = view.findViewById<Button>(R.id.btn_update)

		btnClose.clickWithDebounce {
			// Close sends the user to the launcher through a HOME intent. NEW_TASK is set so the
			// home activity starts in its own task. The dialog itself stays shown.
			val startMain = Intent(Intent.ACTION_MAIN)
			startMain.addCategory(Intent.CATEGORY_HOME)
			startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			startActivity(startMain)
		}

		btnUpdate.clickWithDebounce {
			// Launch the Google Play Store in order to download the latest version of the app.
			val launchPlayStore = Intent(Intent.ACTION_VIEW)
			launchPlayStore.data = Uri.parse("https://play.google.com/store/apps/details?id=io.drasalio.drasalio2")
			startActivity(launchPlayStore)
		}

		return view
	}
}
