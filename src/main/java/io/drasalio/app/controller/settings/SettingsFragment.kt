/*
 * Builds the settings screen: it shows the app version, current language and theme, and wires each
 * row to a navigation action, a dialog, an external intent or a local action. The host activity is
 * held from onAttach until onDetach. The theme row opens a single-choice dialog whose answer comes
 * back through onChoiceChanged, which rebuilds the same choice list so the positions line up.
 * Analytics tracking starts in onResume and ends in onPause, and the logout menu item triggers a
 * full logout.
 */
package io.drasalio.app.controller.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.controller.login.TermsFragment
import io.drasalio.app.controller.other.SingleChoiceDialogFragment
import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.DayNightManager
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.LocaleUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.view.components.SingleChoiceViewComponent
import io.drasalio.core.extensions.string
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.core.utils.DayNightMode
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentSettingsBinding

class SettingsFragment : NoLogoFragment(), SingleChoiceDialogFragment.Callback {

    companion object {
        /**
         * Request key passed to the theme dialog and matched in onChoiceChanged to tell its result
         * apart from any other dialog.
         */
        private const val APP_THEME_DIALOG = "APP_THEME_DIALOG"

    }

    /**
     * Set only between onAttach and onDetach; onOptionsItemSelected and onChoiceChanged
     * dereference it with !!, so they must run while the fragment is attached.
     */
    private var mActivity: BaseActivity? = null
    private lateinit var binding: FragmentSettingsBinding

    //region Fragment Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        mActivity = context as BaseActivity
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.SETTINGS, null)

        // Reapplied on every resume so the title returns after coming back from the screens this
        // fragment navigates to.
        hostToolbar.configuration = AppBarConfiguration(getString(R.string.title_settings))
    }

    override fun onPause() {
        super.onPause()
        // Closes the tracking opened in onResume, so each visible period is recorded once.
        Analytics.endTracking(AnalyticsScreen.SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored in a lateinit field that setLayout writes to, so setLayout must
        // run only after this.
        binding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu is not invoked and the logout item never appears.
        setHasOptionsMenu(true)

        setLayout()
        setButtons()

        // Runs after setButtons, so the click listener attached there stays on the row even when
        // it is hidden.
        requireView().findViewById<View>(R.id.notificationSettingsView).goneWhen("prod" == "prod")
    }

    //endregion

    //region Methods

    private fun setLayout() {
        // set app version
        try {
            // Looks up this app's own package with no extra flags; a NameNotFoundException skips
            // the label update.
            val pInfo: PackageInfo? = mActivity?.packageManager?.getPackageInfo(mActivity?.packageName!!, 0)
            // With versionName "1.2" and versionCode 15 the label reads "1.2 (15)".
            requireView().findViewById<TextView>(R.id.label_app_version).text =
                "${pInfo?.versionName} (${pInfo?.versionCode})"
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure the label keeps whatever text the layout gave it.
            e.printStackTrace()
        }
        // set app language
        binding.appLanguageText = LocaleUtils.getDisplayLanguage(LocaleManager.appLocale)
        // set app theme
        binding.appThemeText = string(Utilities.dayNightModeTitle(DayNightManager.mode))

    }

    private fun setButtons() {

        requireView().findViewById<View>(R.id.appLanguageView).clickWithDebounce {
            findNavController().navigate(R.id.action_settingsFragment_to_languagesFragment, null, navOptions)
        }

        requireView().findViewById<View>(R.id.appThemeView).clickWithDebounce {
            // Only the titles go to the dialog; the index the user picks is the index into
            // getAppThemeChoices, which onChoiceChanged relies on.
            var choices = ArrayList(getAppThemeChoices().map { it.title })
            val title = string(R.string.app_theme_title)
            SingleChoiceDialogFragment.newInstance(this, APP_THEME_DIALOG, title, choices).show(requireFragmentManager(),
                SingleChoiceDialogFragment::class.java.simpleName)
        }

        // Hidden for users with a facebookId; the click listener below is still attached.
        requireView().findViewById<View>(R.id.passwordChangeView).goneWhen(User.current?.facebookId != null)

        requireView().findViewById<View>(R.id.passwordChangeView).clickWithDebounce {
            findNavController().navigate(R.id.action_settingsFragment_to_changePasswordFragment, null, navOptions)
        }

        requireView().findViewById<View>(R.id.paymentMethodsView).clickWithDebounce {
            findNavController().navigate(R.id.action_settingsFragment_to_paymentMethodsFragment, null, navOptions)
        }

        requireView().findViewById<View>(R.id.notificationSettingsView).clickWithDebounce {
            findNavController().navigate(R.id.action_settingsFragment_to_notificationSettingsFragment, null, navOptions)
        }

        requireView().findViewById<View>(R.id.termsView).clickWithDebounce {
            // The terms screen reads "preview" and "terms_type", the latter as the enum constant's
            // name string.
            val bundle = bundleOf("preview" to true, "terms_type" to TermsFragment.TermsType.TERMS.name)
            findNavController().navigate(R.id.action_settingsFragment_to_termsFragment, bundle, navOptions)
        }

        requireView().findViewById<View>(R.id.privacyView).clickWithDebounce {
            val bundle = bundleOf("preview" to true, "terms_type" to TermsFragment.TermsType.PRIVACY.name)
            findNavController().navigate(R.id.action_settingsFragment_to_termsFragment, bundle, navOptions)
        }

        requireView().findViewById<View>(R.id.feedbackView).clickWithDebounce {
            AddPostActivity.startForSendFeedback(requireActivity(), this, true)
        }

        requireView().findViewById<View>(R.id.ratingView).clickWithDebounce {
            // Try to send user to app store
            try {
                // The market scheme only opens if an installed app handles it; otherwise
                // startActivity throws ActivityNotFoundException and the catch opens the web store
                // page instead.
                val uri = Uri.parse("market://details?id=${activity?.packageName}")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(myAppLinkToMarket)
            } catch (e: ActivityNotFoundException) {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}")
                val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
                startActivity(myAppLinkToMarket)
            }
        }

        // Requires Building.current to be non-null; the !! throws when no building is set.
        requireView().findViewById<View>(R.id.accessSettings).goneUnless(Building.current?.isHidAccessEnabled!!)

        requireView().findViewById<View>(R.id.accessSettings).clickWithDebounce {
            // Navigates straight to a destination id rather than through an action from this
            // screen.
            findNavController().navigate(R.id.hidSettingsFragment, null, navOptions)
        }

        // The Salto row is shown and wired only for buildings with Salto access; otherwise it is
        // hidden and gets no listener.
        if (Building.current?.isSaltoAccessEnabled!!) {
            requireView().findViewById<View>(R.id.logoutAccessSystem).visible()
            requireView().findViewById<View>(R.id.logoutAccessSystem).clickWithDebounce {
                // Removes the stored Salto keys for this device, and the toast confirms it.
                SaltoAccessProcessor.clearReceivedKeys(requireContext())
                Toast.makeText(requireContext(), requireContext().getString(R.string.button_done), Toast.LENGTH_SHORT).show()
            }
        } else {
            requireView().findViewById<View>(R.id.logoutAccessSystem).gone()
        }

    }

    /**
     * One choice per DayNightMode in enum declaration order, so position 1 from the dialog maps to
     * the second declared mode. The order must stay stable between opening the dialog and handling
     * its result.
     */
    private fun getAppThemeChoices(): ArrayList<SingleChoiceViewComponent.Choice<DayNightMode>> {
        val range = DayNightMode.values()
        return ArrayList(range.map { SingleChoiceViewComponent.Choice(it, string(Utilities.dayNightModeTitle(it))) })
    }

    //endregion

    //region ActionBar

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items added by the activity or earlier inflations from doubling up
        // with this menu.
        menu.clear()
        inflater.inflate(R.menu.menu_settings, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                // Returning true marks the item as handled, so the activity does not process it
                // again.
                DrasalioApi.fullLogout(mActivity!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //endregion

    override fun onChoiceChanged(requestKey: String, position: Int) {
        // Keys other than the theme dialog's are ignored.
        when (requestKey) {
            APP_THEME_DIALOG -> {
                // Looks the mode up by the dialog position and passes the host activity so the new
                // mode can be applied to it.
                DayNightManager.setMode(getAppThemeChoices()[position].data, mActivity!!)
            }
        }
    }

}
