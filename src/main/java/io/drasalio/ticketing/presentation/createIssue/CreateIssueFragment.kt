package io.drasalio.ticketing.presentation.createIssue

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import io.drasalio.android.ticketing.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.domain.errors.getMessage
import io.drasalio.core.domain.useCase.upload.getValidMimeTypes
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The issue report form that the issues list opens: category, subject, description and the
 * photos and files to attach (taken with the camera or picked); it goes back once the issue is
 * sent.
 */
class CreateIssueFragment : ComposeFragment() {

    private val viewModel: CreateIssueViewModel by viewModel()

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.CREATE_TICKET)

    @Composable
    override fun FragmentContent() {
        val state by viewModel.state.collectAsStateWithLifecycle()
        val snackbarHostState = remember { SnackbarHostState() }
        val photoUriState = rememberSaveable { mutableStateOf<Uri?>(null) }

        val mediaPickerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(),
            onResult = { uris -> viewModel.onIntent(CreateIssueIntent.OnMediaPicked(uris)) }
        )
        val cameraLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            onResult = { success ->
                if (success) photoUriState.value?.let { viewModel.onIntent(CreateIssueIntent.OnPhotoTaken(it)) }
            }
        )
        val cameraPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { granted ->
                if (!granted) {
                    viewModel.onIntent(CreateIssueIntent.OnCameraPermissionNotGranted)
                } else {
                    val context = requireContext()
                    val photosDir = File(context.cacheDir, "photos").also { it.mkdirs() }
                    val photoFile = File.createTempFile(System.currentTimeMillis().toString(), ".jpg", photosDir)
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", photoFile)
                    photoUriState.value = uri
                    cameraLauncher.launch(uri)
                }
            }
        )
        val filePickerLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.OpenDocument(),
            onResult = { uri -> if (uri != null) viewModel.onIntent(CreateIssueIntent.OnFilePicked(uri)) }
        )

        LaunchedEffect(viewModel) {
            viewModel.onIntent(CreateIssueIntent.OnAppeared)
            viewModel.events.collectLatest { event ->
                when (event) {
                    CreateIssueEvent.IssueSendSuccess -> findNavController().navigateUp()
                    is CreateIssueEvent.Error -> snackbarHostState.showSnackbar(event.error.getMessage())
                    CreateIssueEvent.ShowMediaPicker -> mediaPickerLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                    CreateIssueEvent.ShowTakePhoto -> cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
                    CreateIssueEvent.ShowFilePicker -> filePickerLauncher.launch(getValidMimeTypes())
                }
            }
        }

        CreateIssueScreen(
            state = state,
            onIntent = CreateIssueFragmentFragmentContentClosure2x1(viewModel),
            snackbarHost = { CreateIssueFragmentFragmentContentClosure3(snackbarHostState)() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.setTitle(getString(R.string.button_report_issue))
        topBar.showBackButton()
    }
}
