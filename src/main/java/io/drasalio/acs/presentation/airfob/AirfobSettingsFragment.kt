/*
 * Shows the Airfob settings screen, built from a preference XML resource, and passes user actions
 * to AirfobSettingsFragmentViewModel. Changes to the mode and NFC preferences go to the view
 * model, whose answer decides whether each change is kept. Tapping logout opens a confirmation
 * dialog through the activity's navigation, and its positive result comes back as a fragment
 * result that logs out the card named in the navigation arguments. The view model's restart event,
 * collected while the view is started, relaunches MainActivity in a fresh task.
 */
package io.drasalio.acs.presentation.airfob

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.navArgs
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import io.drasalio.android.acs.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.analytics.usecase.invoke
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.main.topbar.TopBarController
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AirfobSettingsFragment :
    PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    private val viewModel: AirfobSettingsFragmentViewModel by viewModel()
    private val args: AirfobSettingsFragmentArgs by navArgs()
    private val topBar: TopBarController by inject()

    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        setPreferencesFromResource(R.xml.acs_airfob_preferences, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogResultListener()
        // This runs after super.onCreate, which calls onCreatePreferences, so the preferences
        // exist here; if a key is missing from the XML, the safe call skips that listener.
        findPreference<Preference>(getString(R.string.airfob_mode_preference_key))?.onPreferenceChangeListener = this
        findPreference<Preference>(getString(R.string.airfob_nfc_preference_key))?.onPreferenceChangeListener = this
        findPreference<Preference>("airfobLogout")?.onPreferenceClickListener = this
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_airfob_settings))
        topBar.showBackButton()
        findPreference<ListPreference>(getString(R.string.airfob_mode_preference_key))?.let {
            // The summary shows the label of the value selected when the view is created, not the
            // stored value itself.
            it.summary = it.entry
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The use case is looked up inside a coroutine tied to the view's lifecycle, so the
            // analytics call is cancelled if the view is destroyed first.
            val ssauc: SendScreenAnalyticsUseCase = getKoinScope().get()
            ssauc(ScreenAnalytics.ACS_AIRFOB_SETTINGS, this@AirfobSettingsFragment)
        }

        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // Events are collected only while the view is at least STARTED; collection stops below
        // that state and starts again when the view returns to it.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event: AirfobSettingsFragmentViewModel.Event ->
                when (event) {
                    AirfobSettingsFragmentViewModel.Event.OnRestartApp -> restartApp()
                }
            }.launchIn(this.viewLifecycleOwner.lifecycleScope)
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?,
    ): Boolean {
        // If this returns false, the preference library drops the new value, so the view model
        // decides whether the change is saved.
        return viewModel.handlePreferenceChange(preference, newValue)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "airfobLogout" -> showLogoutDialog()
        }
        // The card is removed only after the dialog reports its positive result.
        return false
    }

    private fun setDialogResultListener() {
        // This listener is set up in onCreate so the dialog's result reaches this fragment after
        // it returns from the dialog. The dialog echoes the chosen action string, so only
        // "airfobLogout" triggers logout and "dismiss" does nothing.
        setFragmentResultListener("dialogResult") { _, resultData: Bundle ->
            if (resultData.getString("dialogResult") == "airfobLogout") {
                viewModel.logout(args.cardId)
            }
        }
    }

    private fun showLogoutDialog() {
        // mainAction must match the string checked in setDialogResultListener. Because
        // isCancelable is false, the user has to pick one of the two buttons.
        val dialogItem = DialogViewItem(
            title = getString(R.string.label_access_system_logout),
            subTitle = getString(io.drasalio.android.core.R.string.title_sure),
            mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
            secondaryActionText = getString(io.drasalio.android.core.R.string.button_cancel),
            mainAction = "airfobLogout",
            secondaryAction = "dismiss",
            isCancelable = false,
        )
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                args = bundleOf("dialogItem" to dialogItem)
            )
        )
    }

    private fun restartApp() {
        val intent =
            Intent(activity, MainActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK.
                // With both flags, the existing back stack is cleared and MainActivity starts as
                // the new root.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        // If the fragment is no longer attached, activity is null and no restart happens.
        activity?.startActivity(intent)
    }
}
