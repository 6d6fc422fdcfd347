/*
 * Shows the list of access-system cards and turns view-model events into navigation, setup
 * dialogs, third-party app launches and the Salto sign-in flow. Events from vmEventFlow are
 * collected only while the view is at least STARTED. Each event toggles the add-method panel,
 * opens a screen or dialog, or starts Salto through an activity-result launcher whose reply goes
 * back to the view model. Dialog buttons report back through the "dialogResult" fragment result,
 * carrying the action strings that the two dialog builders set. The list reloads on every resume,
 * and the bottom navigation is hidden while this screen is shown.
 */
package io.drasalio.acs.presentation.cards

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.touchlab.crashkios.crashlytics.CrashlyticsKotlin
import io.drasalio.acs.presentation.howitworks.HowItWorksDialog
import io.drasalio.android.acs.R
import io.drasalio.android.acs.databinding.FragmentAcsBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.extensions.expand
import io.drasalio.core.extensions.collapse
import io.drasalio.core.extensions.rotateClockwise
import io.drasalio.core.extensions.rotateCounterClockwise
import io.drasalio.core.extensions.setContentAndSetup
import io.drasalio.core.presentation.base.BaseRecyclerBindingAdapter
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.base.setupWithAdapter
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcsFragment :
    BaseFragment<AcsFragmentViewModel, FragmentAcsBinding>() {
    override val viewModel: AcsFragmentViewModel by viewModel()

    override val layout = R.layout.fragment_acs
    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.ACS_CARDS)

    companion object {
        const val KEY_ACS_ITEM = "acsItem"
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment reaches
     * STARTED, as registerForActivityResult requires. Only RESULT_OK with data is handled; a
     * cancelled or empty result does nothing.
     */
    private val saltoStartForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The non-null assertion relies on the data check just above; the exception is
                // read from the same intent so the view model gets both.
                val resp = AuthorizationResponse.fromIntent(result.data!!)
                val ex = AuthorizationException.fromIntent(result.data)

                // With no response, a non-null exception is reported to Crashlytics and a snackbar
                // is shown; if both are null nothing happens.
                if (resp != null) {
                    viewModel.continueSetupSalto(resp, ex)
                } else {
                    ex?.let {
                        CrashlyticsKotlin.sendHandledException(it)
                        viewModel.showSnackBarMessage(getString(R.string.title_access_system_setup_failed))
                    }
                }
            }
        }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle, so it stops intercepting back once
        // the fragment is destroyed. It re-shows the bottom navigation that onViewCreated hid
        // before popping.
        val onBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    (activity as? MainActivity)?.showBottomNavigation(true)
                    findNavController().popBackStack()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so a result is still received across
        // view recreation. The value is the mainAction or secondaryAction string of the shown
        // dialog; "dismiss" and unknown values fall through resolveDialogResult with no effect.
        setFragmentResultListener("dialogResult") { _, bundle ->
            val result = bundle.getString("dialogResult")
            if (result != null) {
                resolveDialogResult(result)
            }
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        topBar.setTitle(getString(R.string.label_access_system))
        (activity as? MainActivity)?.showBottomNavigation(false)
        binding.recyclerCards.setupWithAdapter(BaseRecyclerBindingAdapter())
        // Dialog visibility is read from the view model's state and dismissal writes false back,
        // so the view model alone decides whether it shows.
        binding.howItWorksCompose.setContentAndSetup {
            HowItWorksDialog(
                visible = viewModel.isHowItWorksVisible.collectAsState().value,
                onDismissRequest = { viewModel.setHowItWorksVisibility(false) },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a setup or detail screen reloads the cards.
        viewModel.initList()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Collection pauses below STARTED and restarts on return; launchIn on the view lifecycle
        // scope cancels it when the view is destroyed.
        viewModel.vmEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach {
            when (it) {
                is AcsFragmentViewModel.AcsListEvent.OnAddSalto -> {
                    setupSalto()
                }

                is AcsFragmentViewModel.AcsListEvent.OnAddAccessy -> {
                    openAccessyDialog()
                }

                is AcsFragmentViewModel.AcsListEvent.OnAddHid -> {
                    setupHid()
                }

                is AcsFragmentViewModel.AcsListEvent.OnAddParakey -> {
                    openParakeyDialog()
                }

                is AcsFragmentViewModel.AcsListEvent.OnAddedAirfob -> {
                    // Toggles the method panel before navigating to the detail of the newly added
                    // card by its id.
                    animateSelection()
                    findNavController()
                        .navigate(AcsFragmentDirections.toAirfobDetail(it.card.id))
                }

                is AcsFragmentViewModel.AcsListEvent.OnAddAcsMethodBtnClick -> {
                    animateSelection()
                }

                is AcsFragmentViewModel.AcsListEvent.OnItemDetailClick -> {
                    // Salto (1) gets the whole card in a bundle under KEY_ACS_ITEM, while 2 and 3
                    // pass only the card id; any other type value is ignored.
                    when (it.card.acsMethodType) {
                        1 -> findNavController().navigate(R.id.saltoFragment, bundleOf(KEY_ACS_ITEM to it.card))
                        2 -> findNavController().navigate(AcsFragmentDirections.toHid(it.card.id))
                        3 -> findNavController().navigate(AcsFragmentDirections.toAirfobDetail(it.card.id))
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun resolveDialogResult(result: String) {
        when (result) {
            "goToAccessyApp" -> {
                gotoAccessyApp()
            }

            "goToParakeyApp" -> {
                gotoParakeyApp()
            }
        }
    }

    private fun gotoAccessyApp() {
        // Uses the app's launch intent when it is installed, otherwise a market: link. If no app
        // handles market:, the catch retries with the web store URL.
        val accessyIntent =
            context?.packageManager?.getLaunchIntentForPackage("com.axessions.app") ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.axessions.app"))

        try {
            startActivity(accessyIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.axessions.app")))
        }
    }

    private fun gotoParakeyApp() {
        // Same fallback chain as gotoAccessyApp, for the Parakey package.
        val accessyIntent =
            context?.packageManager?.getLaunchIntentForPackage("co.parakey.parakey") ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.parakey.parakey"))

        try {
            startActivity(accessyIntent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=co.parakey.parakey")))
        }
    }

    private fun animateSelection() {
        // The container's visibility decides the direction. Expanding notifies the view model
        // first, while collapsing notifies it after the animation starts. Either way the panel
        // animates over 200 ms and the add button turns 45 degrees at once (duration 0), so the
        // two toggles cancel out.
        if (binding.acsMethodsContainer.isGone) {
            viewModel.onAddMethodsExpand()
            binding.acsMethodsContainer.expand(200L)
            binding.btnAddCard.rotateCounterClockwise(duration = 0, degrees = 45F)
        } else {
            binding.acsMethodsContainer.collapse(200L)
            binding.btnAddCard.rotateClockwise(duration = 0, degrees = 45F)
            viewModel.onAddMethodsCollapse()
        }
    }

    /**
     * mainAction must match a branch in resolveDialogResult, or tapping the main button does
     * nothing.
     */
    private fun openAccessyDialog() {
        (activity as MainActivity?)?.showDialog(
            DialogViewItem(
                title = getString(R.string.title_accessy),
                subTitle = getString(R.string.label_accessy_description),
                logoRes = io.drasalio.android.core.R.drawable.img_success,
                mainActionText = getString(R.string.button_open_accessy),
                secondaryActionText = getString(R.string.button_cancel),
                mainAction = "goToAccessyApp",
                secondaryAction = "dismiss",
            ),
        )
    }

    private fun openParakeyDialog() {
        (activity as MainActivity?)?.showDialog(
            DialogViewItem(
                title = getString(R.string.title_parakey),
                subTitle = getString(R.string.label_parakey_description),
                logoRes = io.drasalio.android.core.R.drawable.img_success,
                mainActionText = getString(R.string.button_open_parakey),
                secondaryActionText = getString(R.string.button_cancel),
                mainAction = "goToParakeyApp",
                secondaryAction = "dismiss",
            ),
        )
    }

    private fun setupHid() {
        // A null id opens the HID screen for a new setup, whereas a detail click passes the
        // existing card id.
        findNavController().navigate(AcsFragmentDirections.toHid(null))
    }

    private fun setupSalto() {
        // Toggles the method panel before handing the launcher to the view model, which starts the
        // sign-in whose result arrives in saltoStartForResult.
        animateSelection()
        viewModel.startSetupSalto(saltoStartForResult)
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the view model after the base class handles it.
        viewModel.onPause()
    }
}
