/*
 * Runs the first step of profile creation. While its view is at least STARTED, it reads the view
 * model's event flow and turns each event into an analytics call, a navigation or a dialog.
 * Dialogs are opened through the activity's Navigable as a DialogFlow that carries a
 * DialogViewItem. The item's mainAction string comes back as a fragment result under the
 * "dialogResult" key, and the listener registered in onCreate passes it to resolveDialogResult.
 * The activity is cast to both MainActivity and Navigable, so hosting this fragment in any other
 * activity throws ClassCastException when those casts run.
 */
package io.drasalio.auth.presentation.screen.createProfile

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import io.drasalio.android.auth.R
import io.drasalio.android.auth.databinding.FragmentCreateProfileFirstStepBinding
import io.drasalio.android.core.R as CoreR
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnFirstStepEnd
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnSetAvatar
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnShowConfirmRegistrationDialog
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnShowNoInvitationDialog
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnShowSignInFailedDialog
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnSignInDone
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent.OnSpaceSelection
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.model.ErrorResult

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateProfileFirstStepFragment :
    BaseFragment<CreateProfileViewModel, FragmentCreateProfileFirstStepBinding>() {

    override val viewModel: CreateProfileViewModel by viewModel()
    override val layout = R.layout.fragment_create_profile_first_step

    /**
     * Tags the screen as PROFILE_CREATE with STEP set to the string "1", not a number.
     */
    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(
            screen = ScreenAnalytics.PROFILE_CREATE,
            bundle = listOf(AnalyticsParam.STEP to "1")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.title_create_profile))
    }

    /**
     * flowWithLifecycle stops collecting when the view drops below STARTED and resumes on return.
     * Launching in the view lifecycle scope cancels collection when the view is destroyed, so no
     * handler runs against a dead view.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                when (it) {
                    // The end of this step is not navigated here but handed back to the view
                    // model's onSkipClick.
                    OnFirstStepEnd -> {
                        viewModel.onSkipClick()
                    }

                    is OnSetAvatar -> Unit

                    is OnShowConfirmRegistrationDialog -> {
                        (activity as MainActivity).sendEventAnalytics(
                            event = AnalyticsEvent.SIGN_UP,
                            "sign_up_method" to "email"
                        )
                        // The sign-up event with method "email" is sent before the confirmation
                        // dialog opens.
                        showConfirmRegistrationDialog()
                    }
                    // Logs the same "email" sign-up event as the confirmation branch, then
                    // navigates by raw action id.
                    OnSignInDone -> {
                        (activity as MainActivity).sendEventAnalytics(
                            event = AnalyticsEvent.SIGN_UP,
                            "sign_up_method" to "email"
                        )
                        navigateToSpaceSelection()
                    }
                    is OnShowNoInvitationDialog -> {
                        showNoInvitationCodeDialog()
                    }

                    is OnSpaceSelection -> {
                        (activity as MainActivity).sendEventAnalytics(
                            event = AnalyticsEvent.SIGN_UP,
                            "sign_up_method" to it.method
                        )
                        // Unlike OnSignInDone, the sign-up method comes from the event, and
                        // navigation uses the generated global action instead of the raw id.
                        findNavController().navigate(
                            CreateProfileFirstStepFragmentDirections.actionGlobalSelectSpaceFragment()
                        )
                    }
                    is OnShowSignInFailedDialog -> {
                        // The error is shown in a dialog whose "dismiss" action
                        // resolveDialogResult does not match, so the user stays on this screen.
                        showSingInFailed(it.exception)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
    /**
     * The listener is registered in onCreate rather than with the view, so a result delivered
     * while the view is being recreated still reaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same string serves as the request key and the bundle key. A missing value is
        // ignored.
        setFragmentResultListener("dialogResult") { _, bundle ->
            bundle.getString("dialogResult")?.let { resolveDialogResult(it) }
        }
    }

    /**
     * Opens the auth flow and pops the back stack down to welcomeFragment, keeping welcomeFragment
     * itself because inclusive is false.
     */
    private fun navigateToSignIn() {
        (requireActivity() as Navigable).navigate(
            NavigationFlow.AuthFlow(
                navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.welcomeFragment, inclusive = false)
                    .build()
            )
        )
    }

    private fun navigateToSpaceSelection() {
        findNavController().navigate(R.id.action_global_select_space_fragment)
    }

    /**
     * The mainAction "confirmRegistration" is the string that resolveDialogResult matches to send
     * the user back to sign-in. Only this dialog sets isCancelable to false.
     */
    private fun showConfirmRegistrationDialog() {
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                bundleOf(
                    "dialogItem" to DialogViewItem(
                        title = getString(R.string.title_confirm_registration),
                        subTitle = getString(R.string.text_registration_confirmation),
                        logoRes = R.drawable.email_confirmation,
                        mainActionText = getString(CoreR.string.button_dismiss),
                        mainAction = "confirmRegistration",
                        isCancelable = false
                    )
                )
            )
        )
    }

    /**
     * The mainAction "invitationRequired" returns the user to sign-in when the dialog's main
     * button is used.
     */
    private fun showNoInvitationCodeDialog() {
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                bundleOf(
                    "dialogItem" to DialogViewItem(
                        title = getString(R.string.title_invitation_required),
                        subTitle = getString(R.string.label_should_receive_invitation),
                        mainActionText = getString(CoreR.string.button_ok),
                        mainAction = "invitationRequired"
                    )
                )
            )
        )
    }

    /**
     * Any other string, such as "dismiss" from the sign-in failure dialog, falls through and does
     * nothing.
     */
    private fun resolveDialogResult(it: String) {
        when (it) {
            "invitationRequired" -> {
                // Clearing the activity's ViewModelStore clears every view model held there,
                // including activity-scoped ones, before leaving for sign-in.
                requireActivity().viewModelStore.clear()
                navigateToSignIn()
            }
            "confirmRegistration" -> {
                // Handled the same way as "invitationRequired".
                requireActivity().viewModelStore.clear()
                navigateToSignIn()
            }
        }
    }

    /**
     * The title comes from a fixed resource, and the message is built by the getMessage extension
     * on ErrorResult.
     */
    private fun showSingInFailed(exception: ErrorResult) {
        val errorTitle = resources.getString(CoreR.string.title_error_oops)
        val errorMsg = exception.getMessage()
        val button = getString(CoreR.string.button_ok)
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                bundleOf(
                    "dialogItem" to DialogViewItem(
                        title = errorTitle,
                        subTitle = errorMsg,
                        logoRes = CoreR.drawable.img_fail,
                        mainActionText = button,
                        mainAction = "dismiss"
                    )
                )
            )
        )
    }
}
