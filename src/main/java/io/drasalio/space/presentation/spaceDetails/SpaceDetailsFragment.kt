/*
 * Shows the details of one space on a Compose screen. User input goes to a shared view model, and
 * the view model's one-off events become Android actions: opening a map, moving to a people flow,
 * popping the back stack or showing a snackbar. The space id is read from the arguments in
 * onCreate, so provideAnalytics and onViewCreated can only use it after that runs. onViewCreated
 * then sends the appeared intent with that id. A back-press callback added in onAttach turns the
 * bottom navigation back on before it pops this screen.
 */
package io.drasalio.space.presentation.spaceDetails

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.space.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.feature.myspace.domain.model.Address
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsEvent
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsIntent
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsScreen
import io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails.SpaceDetailsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpaceDetailsFragment : ComposeFragment() {

    /**
     * Set in onCreate from the "spaceId" argument. Because it is lateinit, reading it before then
     * throws.
     */
    private lateinit var spaceId: String
    private val viewModel by viewModel<SpaceDetailsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        spaceId = arguments?.getString("spaceId")
            ?: throw IllegalArgumentException("spaceId argument is required")
    }

    /**
     * Reports this screen with the space id as the item id, so it relies on onCreate having
     * already run.
     */
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(
        ScreenAnalytics.SPACE_DETAIL,
        listOf(AnalyticsParam.ITEM_ID to spaceId)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back from the back stack sends OnAppeared again
        // with the same id.
        viewModel.onIntent(SpaceDetailsIntent.OnAppeared(spaceId))
    }

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val coroutineScope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        // Keyed on the view model, so collection starts once and is cancelled when this content
        // leaves composition. collectLatest cancels the handling of an event when the next one
        // arrives.
        LaunchedEffect(viewModel) {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is SpaceDetailsEvent.ShowAddressOnMap -> showAddressOnMap(event.address)
                    SpaceDetailsEvent.NavigateToImportantContacts -> redirectToImportantContacts()
                    SpaceDetailsEvent.NavigateBack -> findNavController().popBackStack()
                    is SpaceDetailsEvent.Error -> {
                        // showSnackbar suspends until the snackbar is dismissed. Launching it in
                        // the composition scope keeps the collector free, and collectLatest cannot
                        // cancel a snackbar that is still showing.
                        coroutineScope.launch {
                            snackbarHostState.showSnackbar(message = event.error.getMessage())
                        }
                    }
                }
            }
        }

        SpaceDetailsScreen(
            state = state,
            onIntent = viewModel::onIntent,
            snackbarHost = { SnackbarHost(snackbarHostState) }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Enabled from the start. Because it is registered with the fragment as lifecycle owner,
        // the dispatcher removes it when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as? MainActivity)?.showBottomNavigation(true)
                findNavController().popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun showAddressOnMap(address: Address) {
        try {
            // The fields are joined with spaces and null ones become empty. countryCode is used
            // before country. For example, street "Main St", city "Oslo", no countryCode and
            // country "Norway" give the query "Main St Oslo Norway", URI-encoded after geo:0,0?q=.
            val addressString = "geo:0,0?q=" + Uri.encode(
                "${address.street ?: ""} ${address.city ?: ""} ${address.countryCode ?: address.country ?: ""}"
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(addressString))
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            requireContext().startActivity(intent)
        } catch (e: Exception) {
            context?.let {
                Toast.makeText(it, getString(CoreR.string.error_app_not_found), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Does nothing when the host activity is not Navigable. Otherwise it hands the people flow a
     * bundle with a localized title, an empty id, a type and a param.
     */
    private fun redirectToImportantContacts() {
        (requireActivity() as? Navigable)?.navigate(
            NavigationFlow.PeopleFlow(
                bundleOf(
                    "key_title" to getString(R.string.label_important_contacts),
                    "key_id" to String.EMPTY,
                    "key_type" to 4,
                    "key_param" to "importantContacts"
                )
            )
        )
    }
}
