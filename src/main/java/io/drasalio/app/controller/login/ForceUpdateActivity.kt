/*
 * Shows the force-update dialog fragment over an otherwise empty activity.
 */
package io.drasalio.app.controller.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ForceUpdateActivity : AppCompatActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// First creation only: on recreation the fragment manager restores the dialog already
		// shown, so this avoids a duplicate.
		if (savedInstanceState == null) {
			ForceUpdateDialogFragment.newInstance().show(supportFragmentManager, "ForceUpdateDialogFragment")
		}
	}
}
