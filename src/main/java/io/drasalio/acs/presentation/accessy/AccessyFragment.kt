/*
 * Shows a screen whose single button sends the user to an external app, and hides the bottom
 * navigation while the screen is displayed.
 */
package io.drasalio.acs.presentation.accessy

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import io.drasalio.android.acs.databinding.FragmentAccessyBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.main.MainActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class AccessyFragment : BaseFragment<AccessyFragmentViewModel, FragmentAccessyBinding>() {

    override val layout: Int
        get() = io.drasalio.android.acs.R.layout.fragment_accessy

    override val viewModel: AccessyFragmentViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.ACS_ACCESSY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.setTitle(getString(io.drasalio.android.acs.R.string.label_access_system))
        (activity as? MainActivity)?.showBottomNavigation(false)

        binding.btnPrimaryAction.setOnClickListener {
            gotoAccessyApp()
        }
    }

    /**
     * Prefers a launch intent for the installed app. When the package is not installed, or the
     * fragment has no context, it falls back to a store intent that uses the market scheme.
     */
    private fun gotoAccessyApp() {
        val packageName = "com.axessions.app"

        val intent: Intent = context?.packageManager?.getLaunchIntentForPackage(packageName)
            ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.axessions.app"),
            )

        // If no activity can handle the chosen intent, the catch tries again with the same store
        // page as a web address.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.axessions.app"),
                ),
            )
        }
    }
}
