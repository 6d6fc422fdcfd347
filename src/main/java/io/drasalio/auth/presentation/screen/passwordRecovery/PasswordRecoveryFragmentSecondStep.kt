/*
 * Second step of password recovery: it puts the recovery code and the email from the fragment
 * arguments into a view model scoped to the host activity, then reacts to that view model's
 * events. Events are collected only while the view is at least STARTED, and only for the life of
 * the view. A password-reset event returns the user to sign-in. An error event opens a dialog
 * through the activity's Navigable navigation. An email-sent event does nothing on this step.
 */
package io.drasalio.auth.presentation.screen.passwordRecovery

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.drasalio.android.auth.R
import io.drasalio.android.auth.databinding.FragmentPasswordRecoverySecondStepBinding
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel.PasswordRecoveryEvent.OnEmailSent
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel.PasswordRecoveryEvent.OnPasswordReset
import io.drasalio.auth.presentation.screen.passwordRecovery.PasswordRecoveryViewModel.PasswordRecoveryEvent.OnShowErrorDialogEvent
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import io.drasalio.android.core.R as CoreR

class PasswordRecoveryFragmentSecondStep :
    BaseFragment<PasswordRecoveryViewModel, FragmentPasswordRecoverySecondStepBinding>() {

    companion object {
        const val KEY_EMAIL = "email"
        const val KEY_PASS_RECOVERY = "passRecoveryCode"
    }

    /**
     * activityViewModel returns the instance tied to the hosting activity, so the code and email
     * set here stay after this fragment's view is destroyed.
     */
    override val viewModel: PasswordRecoveryViewModel by activityViewModel()
    override val layout = R.layout.fragment_password_recovery_second_step

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.PASSWORD_RECOVERY_2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.button_password_reset))
        (activity as? MainActivity)?.lockDrawer(true)
        // With no arguments neither value is set, and each missing key is skipped on its own, so
        // the view model keeps what it held before. For example, a code "abc?x=1" is stored as
        // "abc".
        arguments?.let { bundle ->
            bundle.getString(KEY_PASS_RECOVERY)?.let { passRecoveryCode ->
                // Only the part before any "?" is used as the recovery code
                viewModel.setPasswordRecoveryCode(passRecoveryCode.substringBefore("?"))
            }
            bundle.getString(KEY_EMAIL)?.let {
                viewModel.setPasswordRecoveryEmail(it)
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        viewModel.subscribeToFieldsUpdate()

        // flowWithLifecycle stops collecting below STARTED and restarts on return, and launchIn on
        // the view lifecycle scope cancels collection when the view is destroyed.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    OnEmailSent -> Unit
                    is OnPasswordReset -> {
                        // popBackStack returns false when signInFragment is not on the back stack,
                        // and only then is the global sign-in action used. Passing false for
                        // inclusive keeps sign-in itself on the stack.
                        if (!findNavController().popBackStack(R.id.signInFragment, false)) {
                            findNavController().navigate(R.id.action_global_signIn)
                        }
                    }
                    is OnShowErrorDialogEvent -> {
                        showErrorDialog(event.message)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The dialog item is passed under the key "dialogItem". requireActivity throws if the fragment
     * is detached, and the cast throws if the activity does not implement Navigable.
     */
    private fun showErrorDialog(message: String) {
        val dialogItem = DialogViewItem(
            title = getString(CoreR.string.title_error_oops),
            subTitle = message,
            logoRes = CoreR.drawable.img_fail,
            mainActionText = getString(CoreR.string.button_dismiss),
            mainAction = "dismiss",
        )
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(bundleOf("dialogItem" to dialogItem))
        )
    }

}
