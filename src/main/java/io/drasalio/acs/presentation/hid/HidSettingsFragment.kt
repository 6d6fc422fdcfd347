/*
 * Shows the HID card settings screen and turns each change of mode, Bluetooth sensitivity or NFC
 * switch into a write to the preferences repository, then relaunches the main activity in a fresh
 * task. Listeners are attached in onCreate, after super.onCreate has run onCreatePreferences and
 * inflated the XML, so findPreference can resolve the keys. The logout item opens a confirmation
 * dialog through the navigation flow. The dialog's answer comes back as a fragment result under
 * "dialogResult", and only "hidLogout" removes the card named by the itemId navigation argument,
 * with a relaunch on success.
 */
package io.drasalio.acs.presentation.hid

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import androidx.preference.PreferenceFragmentCompat
import com.selbevia.origo.api.ble.OrigoRssiSensitivity
import io.drasalio.acs.domain.usecase.hid.RemoveHidCardUseCase
import io.drasalio.android.acs.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.analytics.usecase.invoke
import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.main.topbar.TopBarController
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

/**
 * One instance handles both change and click events for its own preferences, so the preference key
 * decides the branch in each callback.
 */
class HidSettingsFragment : PreferenceFragmentCompat(), OnPreferenceChangeListener, OnPreferenceClickListener {

	private val preferences: PreferencesRepository by inject()
	private val removeHidCard: RemoveHidCardUseCase by inject()
	private val args: HidSettingsFragmentArgs by navArgs()
	private val topBar: TopBarController by inject()

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		setPreferencesFromResource(R.xml.acs_hid_preferences, rootKey)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setDialogResultListener()

		// A key absent from the inflated XML is skipped by the safe call, and that preference then
		// never reaches onPreferenceChange.
		findPreference<Preference?>("hidModePref")?.onPreferenceChangeListener = this
		findPreference<Preference?>("btSensPref")?.onPreferenceChangeListener = this
		findPreference<Preference?>("hidNfcPref")?.onPreferenceChangeListener = this
		findPreference<Preference?>("hidLogout")?.onPreferenceClickListener = this
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		topBar.setTitle(getString(R.string.title_hid_settings))
		topBar.showBackButton()

		// Initial summaries come from the stored entry's label. Later changes set the summary by
		// hand, because the listener runs before the new value is saved.
		findPreference<ListPreference?>("hidModePref")?.let {
			it.summary = it.entry
		}

		findPreference<ListPreference?>("btSensPref")?.let {
			it.summary = it.entry
		}

		// Runs in the view's lifecycle scope, so the analytics call is cancelled if the view is
		// destroyed first.
		viewLifecycleOwner.lifecycleScope.launch {
			getKoinScope().get<SendScreenAnalyticsUseCase>().invoke(ScreenAnalytics.ACS_HID_SETTINGS, this@HidSettingsFragment)
		}
	}

	/**
	 * Returning true lets the preference save newValue, and an unknown key returns false, which
	 * rejects the change and skips the relaunch. For example, picking "always" sets its summary,
	 * stores allowHidBackground = true and then restarts.
	 */
	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		when (preference.key) {
			"hidModePref" -> {
				val mode = newValue as String
				preference.summary = getHidModeSummaryByValue(mode)
				preferences.allowHidBackground = getAllowBgModeByValue(mode)
			}

			"btSensPref" -> {
				val sens = newValue as String
				preference.summary = getBtSensitivitySummaryByValue(sens)
				preferences.btSensitivity = getBtSensitivityByValue(sens)
			}

			"hidNfcPref" -> {
				preferences.allowHidNfc = newValue as Boolean
			}

			else -> {
				return false
			}
		}

		restartApp()

		return true
	}

	override fun onPreferenceClick(preference: Preference): Boolean {
		when (preference.key) {
			"hidLogout" -> showLogoutDialog()
		}

		// Returning false leaves the click unconsumed, so the preference's default click handling
		// still runs after the dialog is requested.
		return false
	}

	private fun setDialogResultListener() {
		// The request key and the bundle key are both "dialogResult". A bundle without that string
		// is ignored.
		setFragmentResultListener("dialogResult") { _, resultData: Bundle ->
			resultData.getString("dialogResult")?.let {
				resolveDialogResult(it)
			}
		}
	}

	private fun showLogoutDialog() {
		// mainAction must match the "hidLogout" branch in resolveDialogResult, while "dismiss"
		// falls into its empty else branch.
		val dialogItem = DialogViewItem(
			title = getString(R.string.label_access_system_logout),
			subTitle = getString(io.drasalio.android.core.R.string.title_sure),
			mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
			secondaryActionText = getString(io.drasalio.android.core.R.string.button_cancel),
			mainAction = "hidLogout",
			secondaryAction = "dismiss",
			isCancelable = false,
		)
		(requireActivity() as Navigable).navigate(
			NavigationFlow.DialogFlow(
				args = bundleOf("dialogItem" to dialogItem)
			)
		)
	}

	private fun resolveDialogResult(result: String) {
		when (result) {
			"hidLogout" -> {
				val itemId = args.itemId
				// An Error result shows nothing and skips the relaunch, so the screen stays as it
				// was.
				lifecycleScope.launch {
					when (removeHidCard.invoke(itemId)) {
						is Result.Success -> restartApp()

						is Result.Error -> {
						}
					}
				}
			}

			else -> {}
		}
	}

	/**
	 * An unrecognised value gives an empty summary.
	 */
	private fun getHidModeSummaryByValue(mode: String): String = when (mode) {
		"foreground" -> getString(R.string.title_hid_mode_foreground)
		"always" -> getString(R.string.title_hid_mode_always)
		else -> ""
	}

	/**
	 * Any value other than "always" disables background mode.
	 */
	private fun getAllowBgModeByValue(mode: String): Boolean = when (mode) {
		"foreground" -> false
		"always" -> true
		else -> false
	}

	private fun getBtSensitivitySummaryByValue(sensitivity: String): String = when (sensitivity) {
		"normal" -> getString(R.string.title_hid_bt_normal)
		"low" -> getString(R.string.title_hid_bt_low)
		"high" -> getString(R.string.title_hid_bt_high)
		else -> ""
	}

	/**
	 * Unrecognised values fall back to NORMAL sensitivity.
	 */
	private fun getBtSensitivityByValue(sensitivity: String): OrigoRssiSensitivity = when (sensitivity) {
		"normal" -> OrigoRssiSensitivity.NORMAL
		"low" -> OrigoRssiSensitivity.LOW
		"high" -> OrigoRssiSensitivity.HIGH
		else -> OrigoRssiSensitivity.NORMAL
	}

	private fun restartApp() {
		Intent(activity, MainActivity::class.java).also { intent ->
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
			// NEW_TASK is needed for CLEAR_TASK to take effect. Together they end the current
			// task, so MainActivity starts fresh and rereads the changed settings.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			activity?.startActivity(intent)
		}
	}
}
