/*
 * Shows the user's bookings and events through a Compose screen hosted in this fragment, with the
 * title taken from a string resource. Booking taps open a confirmation destination and event taps
 * follow a deep link. A back handler pops this fragment's navigation stack and resets the main
 * activity's flow, and only when nothing pops does the press reach the activity.
 */
package io.drasalio.services.presentation.myevents.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.android.services.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.navigation.AppDeepLinks
import io.drasalio.services.presentation.myevents.screen.MyEventsScreen

class MyEventsFragment : ComposeFragment() {
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.SPACE_EVENT)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_my_bookings))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val onBackPressedCallback = object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                // Back first tries to pop this fragment's nav stack, then resets the activity's
                // flow. If nothing was popped, the press goes on to the activity.
                val popped = findNavController().popBackStack()
                (activity as? MainActivity)?.resetCurrenNavigationFlow()
                if (!popped) {
                    // Disabling the callback before re-dispatching stops the dispatcher from
                    // calling it again for the same press, which would otherwise loop.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        // With the fragment as owner, the callback is active only while the fragment is started
        // and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = this, onBackPressedCallback = onBackPressedCallback
        )
    }

    @Composable
    override fun FragmentContent() {

        Scaffold(
            content = { padding ->
                MyEventsScreen(
                    onBookingClick = { bookingId ->
                        findNavController().navigate(
                            resId = R.id.bookingConfirmationFragment,
                            args = bundleOf("booking_id" to bookingId),
                        )
                    },
                    onEventClick = { postId, _ ->
                        findNavController().navigate(AppDeepLinks.toEventPostDetail(postId))
                    },
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                )
            }
        )
    }
}
