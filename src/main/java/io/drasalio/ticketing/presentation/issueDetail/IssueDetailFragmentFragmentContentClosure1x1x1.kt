/*
 * Handles one-off issue detail events by sending each to a UI action: a snackbar coroutine,
 * navigation, or one of three activity result launchers. The launchers and snackbar state are
 * passed in by the caller. invoke only starts each action and does not wait for results, which
 * come back through the launchers' own callbacks.
 */
package io.drasalio.ticketing.presentation.issueDetail

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.android.ticketing.R
import io.drasalio.core.domain.useCase.upload.getValidMimeTypes
import io.drasalio.core.presentation.navigation.findNavControllerSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IssueDetailFragmentFragmentContentClosure1x1x1(
    private val scope: CoroutineScope,
    private val fragment: IssueDetailFragment,
    private val mediaPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val filePickerLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    private val snackbarHostState: SnackbarHostState
) : suspend (IssueDetailEvent) -> Unit {
    override suspend fun invoke(event: IssueDetailEvent) {
        when (event) {
            is IssueDetailEvent.Error -> {
                // Launched in scope rather than run inline, so invoke returns without waiting for
                // the snackbar block.
                scope.launch(block = IssueDetailFragmentFragmentContentClosure1x1x1x1(snackbarHostState, event))
            }
            is IssueDetailEvent.OpenFilePreview -> {
                 fragment.findNavController().navigateWebView(event.title, event.url)
            }
            IssueDetailEvent.ShowMediaPicker -> {
                mediaPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            IssueDetailEvent.ShowTakePhoto -> {
                // Requests only the CAMERA permission; no camera is opened here.
                cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
            }
            is IssueDetailEvent.OpenRatingFormForTicket -> {
                // If no controller is returned for this destination, the call is skipped and the
                // event is dropped. It navigates by destination id rather than by an action,
                // passing workflowId under key_issue_id.
                fragment.findNavControllerSafely(R.id.issueDetailFragment)?.navigate(
                    io.drasalio.android.ticketing.R.id.issueRatingFragment,
                    bundleOf("key_issue_id" to event.workflowId)
                )
            }
            IssueDetailEvent.ShowFilePicker -> {
               filePickerLauncher.launch(getValidMimeTypes())
            }
        }
    }
}
