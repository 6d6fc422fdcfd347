/*
 * Loads a building's terms text from the API, shows it in a web view, and lets the user accept or
 * reject it. onCreate reads the building ids from the arguments before onViewCreated uses them:
 * the terms request needs buildingId and the accept request needs userBuildingId. Each request
 * shows a progress dialog that the callback dismisses before handling the result. Errors are shown
 * in an alert and recorded with Crashlytics. Accepting sends the user's last terms change and
 * closes the activity on success, while rejecting logs out and closes it.
 */
package io.drasalio.app.controller.building

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.addCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuildingTermsUpdate
import io.drasalio.app.model.responses.BuildingTermsResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class BuildingTermsFragment : NoLogoFragment() {

    /**
     * Stays empty if the argument is missing, and the terms request is then sent with an empty id.
     */
    private var buildingId: String = ""
    private var userBuildingId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            args.getString(ARG_BUILDING_ID)?.let { buildingId = it }
            args.getString(ARG_USER_BUILDING_ID)?.let { userBuildingId = it }
        }

        // Back press leaves the terms screen by closing the whole activity
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with endTracking in onPause, so each period the screen is in the foreground is
        // tracked separately.
        Analytics.startTracking(AnalyticsScreen.BUILDING_TERMS, null)

        this.hostToolbar.configuration = AppBarConfiguration(getString(R.string.title_terms), false)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.BUILDING_TERMS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is a BaseActivity; any other host makes this cast throw a
        // ClassCastException.
        val wrapper = (activity as BaseActivity).showProgressDialog()

        process(DrasalioApi.service.getBuildingTerms(buildingId), BuildingTermsResponse::class.java) { res, err ->
            wrapper.dismiss()
            // If neither err nor res is set, or res has no termsText, the web view stays blank.
            when {
                err != null -> {
                    Utilities.displayAlert(requireContext(), err) { dialogInterface, _ ->
                        dialogInterface?.dismiss()
                    }
                    FirebaseCrashlytics.getInstance().recordException(err)
                }
                res != null -> {
                    res.termsText?.let {
                        updateWebview(it)
                    }
                }
            }
        }

        // Read once when the view is created, so a later change to the current user is not
        // reflected; a null user or building gives a request holding null.
        val lastChange = User.current?.userBuilding?.termsLastChange
        val updateRequest = UserBuildingTermsUpdate(lastChange)

        requireView().findViewById<View>(R.id.button_accept).clickWithDebounce {
            val wrapperProgress = (activity as BaseActivity).showProgressDialog()
            process(DrasalioApi.service.updateUserBuildingTerms(userBuildingId, updateRequest), Unit::class.java) { _, err ->
                wrapperProgress.dismiss()
                // Any callback without an error counts as success, since the Unit response carries
                // no body to check.
                when {
                    err != null -> {
                        Utilities.displayAlert(requireContext(), err) { dialogInterface, _ ->
                            dialogInterface?.dismiss()
                        }
                        FirebaseCrashlytics.getInstance().recordException(err)
                    }
                    else -> {
                        (activity as BaseActivity).finish()
                    }
                }
            }
        }

        // A single debounced tap logs out and closes the activity, with no confirmation step.
        requireView().findViewById<View>(R.id.button_reject).clickWithDebounce {
            DrasalioApi.logout()
            goToLoadingActivity()
        }
    }

    private fun goToLoadingActivity() {
        activity?.finish()
    }

    /**
     * Caching is turned off before loading so the terms string is rendered as given; the null base
     * URL leaves relative links in the HTML with no page address to resolve against.
     */
    internal fun updateWebview(termsText: String) {
        requireView().findViewById<WebView>(R.id.web_view).settings.setAppCacheEnabled(false)
        requireView().findViewById<WebView>(R.id.web_view).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, termsText, "text/html", "utf-8", null)
    }

    /**
     * Keys for the argument bundle that onCreate reads.
     */
    companion object {
        const val ARG_BUILDING_ID = "building_id"
        const val ARG_USER_BUILDING_ID = "user_building_id"
    }
}
