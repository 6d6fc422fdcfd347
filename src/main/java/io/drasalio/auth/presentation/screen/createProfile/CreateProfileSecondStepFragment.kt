/*
 * Second step of profile creation, driven by events from a CreateProfileViewModel shared at
 * activity scope. While the view is at least STARTED, each event becomes a gallery pick, an
 * analytics call, a dialog or a navigation. Dialogs open through the host activity as Navigable,
 * carrying a DialogViewItem whose mainAction string comes back as the "dialogResult" fragment
 * result. resolveDialogResult maps the two registration-ending actions to clearing the activity's
 * view models and restarting the auth flow.
 */
package io.drasalio.auth.presentation.screen.createProfile

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.drasalio.android.auth.R
import io.drasalio.android.auth.databinding.FragmentCreateProfileSecondStepBinding
import io.drasalio.auth.presentation.screen.createProfile.CreateProfileViewModel.CreateProfileEvent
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
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CreateProfileSecondStepFragment : BaseFragment<CreateProfileViewModel, FragmentCreateProfileSecondStepBinding>() {

    override val layout: Int = R.layout.fragment_create_profile_second_step
    /**
     * Scoped to the activity, so state such as avatarUri outlives this fragment and is shared with
     * any other fragment that asks the same activity for it.
     */
    override val viewModel: CreateProfileViewModel by activityViewModel()

    /**
     * Registered in a property initializer because activity-result launchers must be registered
     * before the fragment is created. A null uri, as when the picker is cancelled, leaves
     * avatarUri unchanged.
     */
    private val getGalleryHandler = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { viewModel.avatarUri.value = it } }

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.PROFILE_CREATE, listOf(AnalyticsParam.STEP to "2"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set once in onCreate rather than per view. Only a non-null string stored under the same
        // "dialogResult" key reaches resolveDialogResult.
        setFragmentResultListener("dialogResult") { _, bundle ->
            bundle.getString("dialogResult")?.let { resolveDialogResult(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.setTitle(getString(R.string.title_create_profile))
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Collection is tied to the view lifecycle, so it is cancelled with the view and set up
        // again when subscribeToViewModel runs for a new view. Events are handled only while the
        // view is at least STARTED.
        viewModel.vmEventFlow
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                // Each sign-up branch logs SIGN_UP before showing a dialog or navigating; the cast
                // means the host activity must be a MainActivity.
                when (it) {
                    is CreateProfileEvent.OnSetAvatar -> setAvatar()
                    // Completion of the first step needs no action on this screen.
                    CreateProfileEvent.OnFirstStepEnd -> Unit
                    is CreateProfileEvent.OnShowConfirmRegistrationDialog -> {
                        (activity as MainActivity).sendEventAnalytics(AnalyticsEvent.SIGN_UP, Pair("sign_up_method", "email"))
                        showConfirmRegistrationDialog()
                    }
                    is CreateProfileEvent.OnShowNoInvitationDialog -> showNoInvitationCodeDialog()
                    // OnSignInDone always logs "email" as the method, while OnSpaceSelection takes
                    // the method from the event; both end on the same destination.
                    CreateProfileEvent.OnSignInDone -> {
                        (activity as MainActivity).sendEventAnalytics(AnalyticsEvent.SIGN_UP, Pair("sign_up_method", "email"))
                        navigateToSpaceSelection()
                    }
                    is CreateProfileEvent.OnSpaceSelection -> {
                        (activity as MainActivity).sendEventAnalytics(AnalyticsEvent.SIGN_UP, Pair("sign_up_method", it.method))
                        navigateToSpaceSelection()
                    }
                    is CreateProfileEvent.OnShowSignInFailedDialog -> {
                        showSingInFailed(it.exception)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setAvatar() {
        getGalleryHandler.launch(MIMETYPE_IMAGES)
    }

    /**
     * Reached only from resolveDialogResult, after the activity's view models have been cleared.
     */
    private fun navigateToSignIn() {
        // Pops the whole auth graph before opening the auth flow again
        val navigationOptions = NavOptions.Builder().setPopUpTo(io.drasalio.android.navigation.R.id.nav_auth, true).build()
        val navigationFlow = NavigationFlow.AuthFlow(navOptions = navigationOptions)
        (requireActivity() as Navigable).navigate(navigationFlow)
    }

    private fun navigateToSpaceSelection() {
        findNavController().navigate(R.id.action_global_select_space_fragment)
    }

    private fun showConfirmRegistrationDialog() {
        // For the button to restart sign-in, mainAction must equal a case in resolveDialogResult.
        DialogViewItem(
            title = getString(R.string.title_confirm_registration),
            subTitle = getString(R.string.text_registration_confirmation),
            logoRes = R.drawable.email_confirmation,
            mainActionText = getString(io.drasalio.android.core.R.string.button_dismiss),
            mainAction = "confirmRegistration",
            isCancelable = false
        ).also {
            val navigationFlow = NavigationFlow.DialogFlow(bundleOf("dialogItem" to it))
            (requireActivity() as Navigable).navigate(navigationFlow)
        }
    }

    private fun showNoInvitationCodeDialog() {
        DialogViewItem(
            title = getString(R.string.title_invitation_required),
            subTitle = getString(R.string.label_should_receive_invitation),
            mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
            mainAction = "invitationRequired"
        ).also {
            val navigationFlow = NavigationFlow.DialogFlow(bundleOf("dialogItem" to it))
            (requireActivity() as Navigable).navigate(navigationFlow)
        }
    }

    private fun resolveDialogResult(result: String) {
        when (result) {
            "confirmRegistration",
            "invitationRequired" -> {
                // Clearing the store drops every activity-scoped view model, including the shared
                // CreateProfileViewModel, so a later pass through profile creation starts from
                // fresh state.
                requireActivity().viewModelStore.clear()
                navigateToSignIn()
            }
            else -> Unit
        }
    }

    private fun showSingInFailed(exception: ErrorResult) {
        val title = resources.getString(io.drasalio.android.core.R.string.title_error_oops)
        val text = exception.getMessage()
        // "dismiss" matches no case in resolveDialogResult and falls to else, so the user stays on
        // this screen to retry.
        DialogViewItem(
            title = title,
            subTitle = text,
            logoRes = io.drasalio.android.core.R.drawable.img_fail,
            mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
            mainAction = "dismiss"
        ).also {
            val navigationFlow = NavigationFlow.DialogFlow(bundleOf("dialogItem" to it))
            (requireActivity() as Navigable).navigate(navigationFlow)
        }
    }

    companion object {
        /**
         * Passed to GetContent as the MIME filter.
         */
        const val MIMETYPE_IMAGES = "image/*"
    }
}
