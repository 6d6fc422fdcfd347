/*
 * Shows a dialog asking for permission to post notifications, built from a fragment that hosts
 * Compose content. On API 33 and above the Compose content shows the request. The grant result,
 * the Skip button and dismissing the dialog all end in the one callback, which pops the dialog
 * from the navigation back stack. Below API 33 the dialog pops itself as soon as it is composed.
 * Once the view is created, a screen analytics event is sent through a use case taken from the
 * Koin scope.
 */
package io.drasalio.newsfeed.presentation.dialogs

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.usecase.SendScreenAnalyticsUseCase
import io.drasalio.core.analytics.usecase.invoke
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.SpaceButtonSecondary
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope

internal class NotificationPermissionDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, so the
        // Compose content does not outlive the dialog's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(drasalioColors = { getDrasalioColors(it) }) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Every path that closes the dialog inside Content calls this lambda, which
                    // pops the dialog's destination off the back stack.
                    Content { findNavController().popBackStack() }
                } else {
                    // No runtime notification permission below API 33, so the dialog closes right away
                    LaunchedEffect(Unit) {
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the event is sent.
        viewLifecycleOwner.lifecycleScope.launch {
            // The use case is looked up in the fragment's Koin scope only when the coroutine runs.
            val sendScreenAnalytics = getKoinScope().get<SendScreenAnalyticsUseCase>()
            sendScreenAnalytics(ScreenAnalytics.NOTIFICATION_PERMISSION, this@NotificationPermissionDialog)
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
private fun Content(onShouldClose: () -> Unit) {
    val context = LocalContext.current
    // This callback runs when the system permission prompt returns. On denial a long toast is
    // shown before the dialog closes; on grant the dialog closes with no message.
    val permissionState = rememberPermissionState(permission = Manifest.permission.POST_NOTIFICATIONS) { isGranted ->
        if (!isGranted) {
            Toast.makeText(context, context.getString(R.string.error_notifications_permission_rejected), Toast.LENGTH_LONG).show()
        }

        // The dialog closes after either result, so it never stays open once the prompt has been
        // answered.
        onShouldClose()
    }

    // Dismissing the dialog closes it the same way Skip does, without requesting the permission.
    SpaceDialog(onDismiss = onShouldClose) {
        Text(
            stringResource(R.string.title_notifications_permission_dialog),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.displayMedium,
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.description_notifications_permission_dialog),
            modifier = Modifier
                .padding(bottom = SpacePadding.small)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // Accept only starts the system request. The dialog closes later, from the result callback
        // above, not from this click.
        SpaceButton(
            onClick = { permissionState.launchPermissionRequest() },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.button_notification_permission_accept))
        }

        // Skip closes the dialog with no toast, and the permission is never requested.
        SpaceButtonSecondary(
            onClick = onShouldClose,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.button_skip))
        }
    }
}
