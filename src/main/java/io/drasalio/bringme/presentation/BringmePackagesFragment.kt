/*
 * Hosts a Compose navigation graph for the packages screens inside a fragment that lives in the
 * activity's fragment navigation. While it is shown, the top bar is reset and hidden and the
 * bottom navigation is hidden. Both exit paths, the graph's root back action and the system back
 * callback, show the bottom navigation again and pop this fragment from the outer back stack. Web
 * pages leave the Compose graph and open through the outer fragment navigation, with the url and
 * title as arguments.
 */
package io.drasalio.bringme.presentation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import io.drasalio.android.packages.R
import io.drasalio.bringme.navigation.BringmeGraph
import io.drasalio.bringme.navigation.bringmeNavGraph
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity

class BringmePackagesFragment : ComposeFragment() {
    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.BRINGME_MY_PACKAGES)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the bars stay hidden after returning from the web view.
        topBar.hideAndResetTopBar()
        (activity as? MainActivity)?.showBottomNavigation(false)
    }

    @Composable
    override fun FragmentContent() {
        // This inner controller is separate from findNavController(), which is the outer fragment
        // back stack used for leaving and for the web view.
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = BringmeGraph.rootPath,
            builder = {
                bringmeNavGraph(
                    onRootGoBack = {
                        (activity as? MainActivity)?.showBottomNavigation(true)
                        findNavController().popBackStack()
                    },
                    navigateToWebView = { url: String, title: String ->
                        findNavController().navigate(
                            resId = R.id.action_bringme_packages_fragment_to_webViewFragment,
                            args = bundleOf(
                                "web_url" to url,
                                "web_title" to title
                            )
                        )
                    },
                    navController = navController
                )
            }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Owned by this fragment's lifecycle and enabled from the start, so it stays registered
        // only while the fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? MainActivity)?.showBottomNavigation(true)
                    // Does the same as onRootGoBack, so the bottom navigation is shown again
                    // whichever exit path is taken.
                    findNavController().popBackStack()
                }
            }
        )
    }
}
