/*
 * Shows one document's detail screen and lets the user view, download or open it. The view model
 * is built from the document id in the arguments and emits events. subscribeToViewModel turns
 * those events into navigation, opening a file, opening the app settings, or a download request.
 * Below Android R, a download first goes through a write-permission check that may show an
 * explanation dialog or the system prompt. Downloads are enqueued with DownloadManager and their
 * id is reported to the view model. A receiver, kept for the fragment's whole life, reads the
 * finished download's row and reports its outcome back to the view model.
 */
package io.drasalio.documents.presentation

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import io.drasalio.android.documents.R
import io.drasalio.android.documents.databinding.FragmentDocumentDetailBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.documents.presentation.DocumentDetailFragmentViewModel.DocumentDetailEvent
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DocumentDetailFragment :
    BaseFragment<DocumentDetailFragmentViewModel, FragmentDocumentDetailBinding>() {

    override val layout: Int = R.layout.fragment_document_detail

    /**
     * Koin builds the view model with the document id from the arguments; when the arguments or
     * the key are missing, null is passed as the parameter.
     */
    override val viewModel: DocumentDetailFragmentViewModel by viewModel {
        parametersOf(arguments?.getString(KEY_DOCUMENT_ITEM_ID))
    }

    /**
     * The item id parameter comes from the same argument key as the view model's parameter, so it
     * is null in the same cases.
     */
    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(
            ScreenAnalytics.DOCUMENT_DETAIL,
            listOf(AnalyticsParam.ITEM_ID to (arguments?.getString(KEY_DOCUMENT_ITEM_ID)))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered in onCreate and removed in onDestroy, so completions that
        // arrive while the screen is paused are still delivered here. RECEIVER_NOT_EXPORTED keeps
        // the receiver from being exposed to other apps.
        ContextCompat.registerReceiver(
            requireContext(),
            downloadCompletedReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unregisterReceiver(downloadCompletedReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the host is a MainActivity; under any other host the top bar
        // keeps its current title.
        val context = activity as? MainActivity
        context?.let {
            val title = context.getString(R.string.title_document)
            topBar.setTitle(title)
        }
        // Only the value "writePermission" triggers the permission request; any other value posted
        // under this key is ignored.
        setFragmentResultListener("dialogResult") { _, bundle ->
            if (bundle.getString("dialogResult") == "writePermission") {
                requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // flowWithLifecycle stops collecting below STARTED and restarts on return, so events are
        // handled only while the screen is visible. Collection runs in the view's lifecycle scope
        // and ends with the view.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is DocumentDetailEvent.OnOwnerClick -> {
                        (activity as? MainActivity)?.navigate(
                            NavigationFlow.PersonFlow(
                                bundleOf(
                                    KEY_ID to event.id
                                )
                            )
                        )
                    }

                    is DocumentDetailEvent.ViewDocument -> openFile(
                        event.contentUri,
                        event.mimeType
                    )

                    DocumentDetailEvent.OpenSettingsDialog -> openPermissionsSettings()

                    is DocumentDetailEvent.OnStartDownload -> {
                        // Download requests are not enqueued directly; they pass through the
                        // permission check, which may end in a dialog or a prompt instead.
                        askForWritePermissions(event.uri, event.fileName)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Saves under the public Downloads directory with the given file name, and shows a
     * notification while running and after completion. When no DownloadManager is obtained, for
     * example with the fragment detached, nothing is enqueued and the view model is not told. The
     * id returned by enqueue is the one later carried in EXTRA_DOWNLOAD_ID.
     */
    private fun downloadDoc(uri: Uri, filename: String) {
        val request = DownloadManager.Request(uri).apply {
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            setNotificationVisibility((DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED))

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                allowScanningByMediaScanner()
            }

            setTitle(filename)
        }
        val manager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        manager?.let {
            val downloadId = manager.enqueue(request)
            viewModel.onDownloadStarted(downloadId)
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is started, as
     * registerForActivityResult requires. The fragment keeps no pending uri or file name, so a
     * grant leads to reload rather than to a direct call of downloadDoc.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.reload()
            } else {
                viewModel.onMissingPermission()
                viewModel.showSnackBarMessage(getString(R.string.title_need_storage_permission))
            }
        }

    /**
     * True only below API 30 without the grant. On API 30 or higher it is false whatever the grant
     * state, so the download starts at once.
     */
    private fun needsWritePermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED
    }

    private fun askForWritePermissions(downloadUri: Uri, filename: String) {
        if (needsWritePermission()) {
            when {
                // When the system says a rationale is due, the explanation dialog is shown instead
                // of the system prompt. Its confirm action "writePermission" comes back to the
                // dialog result listener of onViewCreated, which asks for the permission.
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ->
                    {
                        // The view model hears of the missing permission here too, as on the
                        // denial path of the launcher, before the user answers the dialog.
                        viewModel.onMissingPermission()
                        val title = getString(R.string.title_document)
                        val subtitle = getString(R.string.title_need_storage_permission)
                        showPermissionInfoDialog(title, subtitle, "writePermission")
                    }

                else ->
                    // The registered ActivityResultCallback gets the result of this request.
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        } else {
            downloadDoc(uri = downloadUri, filename = filename)
        }
    }

    /**
     * The type string becomes the dialog's main action, which is the value the result listener in
     * onViewCreated compares against.
     */
    private fun showPermissionInfoDialog(title: String, subtitle: String, type: String) {
        val dialogViewItem = DialogViewItem(
            title = title,
            subTitle = subtitle,
            mainActionText = getString(io.drasalio.android.core.R.string.button_ok),
            secondaryActionText = getString(io.drasalio.android.core.R.string.button_cancel),
            mainAction = type,
            secondaryAction = "dismiss",
        )
        (requireActivity() as Navigable).navigate(
            NavigationFlow.DialogFlow(
                bundleOf("dialogItem" to dialogViewItem)
            )
        )
    }

    /**
     * Builds a "package:" uri for this app, so the system opens this app's own details page, where
     * the user can grant storage access after a denial.
     */
    private fun openPermissionsSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The viewer app gets read and write access to the uri. A null mime type leaves the intent's
     * type unset. When no app can handle the intent, a toast shows the generic server-error text
     * instead of crashing.
     */
    private fun openFile(uri: Uri, mime: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mime)
        intent.flags =
            intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                getString(io.drasalio.android.core.R.string.error_server_error),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Being an inner class lets the receiver reach the host activity and the fragment's view
     * model.
     */
    inner class DownloadCompletedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                // -1 is the fallback when the extra is absent, and such broadcasts are ignored.
                // Ids from other downloads of this app are not filtered here; each valid id is
                // looked up and reported.
                val downloadId = it.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId != -1L) {
                    // The download completed
                    val manager = activity?.getSystemService(Context.DOWNLOAD_SERVICE)
                            as? DownloadManager

                    // The manager is taken from the activity, so a broadcast arriving while the
                    // fragment is detached is dropped.
                    manager?.let {
                        val query = DownloadManager.Query().setFilterById(downloadId)
                        val cursorDownload = manager.query(query)
                        if (cursorDownload != null) {
                            // When the query finds no row, nothing is reported, but the cursor is
                            // still closed below.
                            if (cursorDownload.moveToFirst()) {
                                val status = cursorDownload.getInt(
                                    cursorDownload.getColumnIndex(
                                        DownloadManager.COLUMN_STATUS
                                    )
                                )
                                val localUri = cursorDownload.getString(
                                    cursorDownload.getColumnIndex(
                                        DownloadManager.COLUMN_LOCAL_URI
                                    )
                                )
                                val mediaType = cursorDownload.getString(
                                    cursorDownload.getColumnIndex(
                                        DownloadManager.COLUMN_MEDIA_TYPE
                                    )
                                )

                                // Success means the status equals STATUS_SUCCESSFUL; a failed or
                                // any other status is reported as false. A missing local uri
                                // becomes Uri.EMPTY and a missing media type becomes an empty
                                // string, so the view model never gets nulls.
                                viewModel.onDownloadCompleted(
                                    downloadId,
                                    status == DownloadManager.STATUS_SUCCESSFUL,
                                    localUri?.toUri() ?: Uri.EMPTY,
                                    mediaType.orEmpty()
                                )
                            }
                            cursorDownload.close()
                        }
                    }
                }
            }
        }
    }

    /**
     * One instance is created with the fragment, so the object registered in onCreate is the same
     * one unregistered in onDestroy.
     */
    private val downloadCompletedReceiver = DownloadCompletedReceiver()

    companion object {
        // Argument key read for both the view model parameter and the analytics item id.
        const val KEY_DOCUMENT_ITEM_ID = "documentItemID"
        // Bundle key that carries the owner id when navigating to the person flow.
        const val KEY_ID = "key_id"
    }
}
