package io.drasalio.acs.presentation.parakey

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import io.drasalio.android.acs.databinding.FragmentParakeyBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.main.MainActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Parakey access system (nav_parakey): a description and a button that hands off to the
 * Parakey app, or to its store page when the app is not installed.
 */
class ParakeyFragment : BaseFragment<ParakeyFragmentViewModel, FragmentParakeyBinding>() {

    override val layout: Int
        get() = io.drasalio.android.acs.R.layout.fragment_parakey

    override val viewModel: ParakeyFragmentViewModel by viewModel()

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.ACS_PARAKEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.setTitle(getString(io.drasalio.android.acs.R.string.label_access_system))
        (activity as? MainActivity)?.showBottomNavigation(false)

        binding.btnPrimaryAction.setOnClickListener {
            gotoParakeyApp()
        }
    }

    private fun gotoParakeyApp() {
        val packageName = "co.parakey.parakey"

        val intent: Intent = context?.packageManager?.getLaunchIntentForPackage(packageName)
            ?: Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName"),
            )

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName"),
                ),
            )
        }
    }
}
