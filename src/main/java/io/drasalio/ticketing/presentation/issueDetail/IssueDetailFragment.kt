/*
 * Shows the detail of one reported issue in a Compose-based fragment. The view model's state is
 * fed into IssueDetailScreen, and the screen's intents go back to viewModel.onIntent. Four
 * activity-result launchers handle picking media, asking for camera permission, taking a photo and
 * opening a document, and each one forwards its result as an intent. On first composition the
 * fragment sends OnAppeared with the issue id from the navigation arguments. It then collects
 * one-off view model events, handing the launchers and the snackbar state to
 * IssueDetailFragmentFragmentContentClosure1x1x1. Taking a photo runs in order: permission, then a
 * temp file and its URI, then the camera.
 */
package io.drasalio.ticketing.presentation.issueDetail

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs

import io.drasalio.android.ticketing.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.main.MainActivity

import java.io.File

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class IssueDetailFragment : ComposeFragment() {

    private val args: IssueDetailFragmentArgs by navArgs()
    private val viewModel: IssueDetailViewModel by viewModel()
    /**
     * Tags the ticket-detail screen with the navigation argument's issue id as its item id.
     */
    override fun provideAnalytics() = AnalyticsData(
        ScreenAnalytics.TICKET_DETAIL,
        listOf(AnalyticsParam.ITEM_ID to args.issueId)
    )

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val snackbarHostState = remember { SnackbarHostState() }

        val mediaPickerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(),
            onResult = { uris -> viewModel.onIntent(IssueDetailIntent.OnMediaPicked(uris)) }
        )

        // Saveable state keeps the pending photo URI across configuration changes, so the
        // TakePicture callback can still find where the image was written.
        val photoUriState = rememberSaveable { mutableStateOf<Uri?>(null) }

        val cameraLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            onResult = { success ->
                if (!success) return@rememberLauncherForActivityResult
                photoUriState.value?.let { viewModel.onIntent(IssueDetailIntent.OnPhotoTaken(it)) }
            }
        )

        // Creates a temporary file in the cache for the camera to write the photo into.
        fun onCameraPermissionResult(granted: Boolean) {
            // A denied permission is reported to the view model, and no file is created.
            if (!granted) {
                viewModel.onIntent(IssueDetailIntent.OnCameraPermissionNotGranted)
                return
            }
            val context = requireContext()
            // mkdirs creates the photos folder under the cache if it is missing, and
            // createTempFile adds a unique part after the timestamp prefix.
            val photosDir = File(context.cacheDir, "photos").also { it.mkdirs() }
            val photoFile = File.createTempFile(
                System.currentTimeMillis().toString(),
                ".jpg",
                photosDir
            )
            // The authority must match a FileProvider declared as packageName plus
            // ".fileprovider", otherwise getUriForFile throws; the camera app writes through this
            // content URI.
            val uri = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", photoFile
            )
            // The URI is set before launching, so the result callback reads the same URI the
            // camera wrote to.
            photoUriState.value = uri
            cameraLauncher.launch(uri)
        }

        val cameraPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = ::onCameraPermissionResult
        )
        val filePickerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument(),
            onResult = { uri ->
                if (uri != null) {
                    viewModel.onIntent(IssueDetailIntent.OnFilePicked(uri))
                }
            }
        )

        // Keyed on viewModel, this runs once per view model instance; OnAppeared is sent first,
        // then collectLatest suspends for the effect's lifetime.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(IssueDetailIntent.OnAppeared(args.issueId))
            viewModel.events.collectLatest(
                IssueDetailFragmentFragmentContentClosure1x1x1(
                    scope,
                    this@IssueDetailFragment,
                    mediaPickerLauncher,
                    cameraPermissionLauncher,
                    filePickerLauncher,
                    snackbarHostState
                )
            )
        }

        IssueDetailScreen(
            state = state,
            onIntent = viewModel::onIntent,
            snackbarHost = { IssueDetailFragmentFragmentContentClosure3(snackbarHostState)() }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.label_reported_issues))
        topBar.showBackButton()
        (activity as? MainActivity)?.showBottomNavigation(false)
    }
}
