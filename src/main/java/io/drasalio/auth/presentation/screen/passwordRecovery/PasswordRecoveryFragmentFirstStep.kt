/*
 * First password recovery screen: it shares an activity-scoped recovery view model, starts its
 * email updates, and watches its event flow while the view is at least started. An OnEmailSent
 * event opens a success dialog through the host activity's navigator. The dialog's result comes
 * back through a fragment result listener registered in onCreate, and a "dismiss" result leaves
 * the screen by popping the back stack or, if nothing can be popped, jumping to sign-in.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import io.drasalio.android.auth.R
import io.drasalio.android.auth.databinding.FragmentPasswordRecoveryFirstStepBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Fragment for the first step of password recovery.
 * Displays a view that asks for inputting of email.
 */
class PasswordRecoveryFragmentFirstStep :
    BaseFragment<PasswordRecoveryViewModel, FragmentPasswordRecoveryFirstStepBinding>() {

    /**
     * Obtained from the activity's scope through Koin, so fragments in the same activity that ask
     * for it get this same instance.
     */
    override val viewModel: PasswordRecoveryViewModel by activityViewModel()

    override val layout: Int
        get() = R.layout.fragment_password_recovery_first_step

    override fun provideAnalytics(): AnalyticsData = AnalyticsData(ScreenAnalytics.PASSWORD_RECOVERY)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leaves the screen once the info dialog has been dismissed
        setFragmentResultListener("dialogResult") { _, bundle: Bundle ->
            when (bundle.getString("dialogResult")) {
                "dismiss" -> {
                    // navigateUp returns false when there is no destination to go back to; the
                    // global sign-in action is the fallback then.
                    if (!findNavController().navigateUp()) {
                        findNavController().navigate(R.id.action_global_signIn)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.setTitle(getString(R.string.button_password_reset))
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        with(viewModel) {
            subscribeToEmailUpdate()

            // flowWithLifecycle pauses collection below STARTED and resumes it on return, so the
            // dialog is not launched while the screen is hidden; the job ends with the view's
            // lifecycle scope.
            vmEventFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .onEach { vmEvent ->
                    when (vmEvent) {
                        is PasswordRecoveryViewModel.PasswordRecoveryEvent.OnEmailSent -> {
                            showPasswordRecoveryInfoDialog()
                        }
                        // These events need no handling on this screen.
                        PasswordRecoveryViewModel.PasswordRecoveryEvent.OnPasswordReset,
                        is PasswordRecoveryViewModel.PasswordRecoveryEvent.OnShowErrorDialogEvent -> {}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun showPasswordRecoveryInfoDialog() {
        // mainAction carries the same "dismiss" string the result listener in onCreate tests for;
        // the cast below throws if the host activity does not implement Navigable.
        val dialogViewItem = DialogViewItem(
            title = "",
            subTitle = getString(R.string.text_password_recovery_success),
            mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
            mainAction = "dismiss"
        )
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                args = bundleOf("dialogItem" to dialogViewItem),
            )
        )
    }

}
