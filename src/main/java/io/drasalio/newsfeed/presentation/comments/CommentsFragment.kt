/*
 * Runs the comments screen for one post as a Compose fragment. User actions go to
 * CommentsFragmentViewModel as CommentsIntent values, and one-off events come back through its
 * vmEventFlow. On entry it sends OnAppear with the navigation ids, and on back press it sends
 * OnDisappear before popping. Comment options open PostOptionsDialog, whose button keys return
 * through onItemClick and lead to a delete confirmation, a report-reason dialog or a report
 * intent. Scrolling works through a callback that CommentsScreen registers and a later event
 * invokes.
 */
package io.drasalio.newsfeed.presentation.comments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.color.MaterialColors
import io.drasalio.android.newsfeed.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.errors.HandleError
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.core.presentation.dialog.ReportOptionsDialog
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.navigation.NavigationFlow
import io.drasalio.newsfeed.presentation.dialogs.PostOptionsDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both dialog listener interfaces and passes itself to each dialog factory, so
 * selections from either dialog arrive in onItemClick.
 */
internal class CommentsFragment : ComposeFragment(),
    PostOptionsDialog.DialogItemClickListener,
    ReportOptionsDialog.DialogItemClickListener {

    /**
     * Supplies postId and the optional commentId used by OnAppear and by provideAnalytics.
     */
    private val args: CommentsFragmentArgs by navArgs()
    private val viewModel: CommentsFragmentViewModel by viewModel()
    /**
     * Starts as a no-op, so a scroll event handled before CommentsScreen hands over its scroll
     * function is dropped; CommentsScreen replaces it through scrollToItem.
     */
    private var scrollToCommentCallback: (Int) -> Unit = {}

    @Composable
    override fun FragmentContent() {
        // Sends OnDisappear before leaving so the view model is told the screen is closing, then
        // pops this fragment off the back stack.
        BackHandler {
            viewModel.onIntent(CommentsIntent.OnDisappear)
            findNavController().popBackStack()
        }
        // Runs when this content enters composition, and again only if the view model instance
        // changes.
        LaunchedEffect(viewModel) {
            viewModel.onIntent(CommentsIntent.OnAppear(args.postId, args.commentId))
        }
        // Remembered so HandleError and SnackbarHost share one host across recompositions.
        val snackbarHostState = remember { SnackbarHostState() }
        // Shows state.error in the snackbar; the dismiss callback sends DismissError so the error
        // is cleared from state.
        HandleError(viewModel.state.error, snackbarHostState) {
            viewModel.onIntent(CommentsIntent.DismissError)
        }
        // The onIntent handler below is remembered per view model, so CommentsScreen gets the same
        // instance on each recomposition; the Scaffold's inner padding goes to CommentsScreen's
        // modifier.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        ) { padding ->
            CommentsScreen(
                state = viewModel.state,
                scrollToItem = { scrollToCommentCallback = it },
                onIntent = remember(viewModel) { CommentsFragmentFragmentContentClosure5x2x1(viewModel) },
                modifier = Modifier.padding(padding)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top bar title and back button are set once the view exists.
        topBar.setTitle(getString(R.string.title_comments))
        topBar.showBackButton()
        // Subscribes here rather than in onCreate because collection is tied to
        // viewLifecycleOwner, which exists only after the view is created.
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        // Collection pauses while the view is below STARTED and is cancelled with the view's
        // lifecycle scope; an author click navigates to the person flow with the id under
        // "key_id".
        viewModel.vmEventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { events ->
                when (events) {
                    is CommentsFragmentViewModel.CommentsListEvents.OnAuthorClick -> {
                        (activity as? MainActivity)?.navigate(
                            NavigationFlow.PersonFlow(
                                bundleOf("key_id" to events.id)
                            )
                        )
                    }
                    is CommentsFragmentViewModel.CommentsListEvents.OnCommentedSuccess -> {
                        (activity as MainActivity).sendEventAnalytics(
                            AnalyticsEvent.POST_COMMENTED,
                            "item_id" to events.id,
                        )
                    }
                    is CommentsFragmentViewModel.CommentsListEvents.OpCommentOptionsClick -> {
                        // Permissions are read from current state, not from the event, and edit is
                        // always passed as false.
                        var canDeleteComment = viewModel.state.canDeleteSelectedComment
                        var canReportComment = viewModel.state.canReportSelectedComment

                        openOptionsDialog(false, canDeleteComment, canReportComment)
                    }
                    is CommentsFragmentViewModel.CommentsListEvents.OnScrollToCommentPosition -> {
                        // Forwards the index to whichever scroll function CommentsScreen last
                        // registered.
                        scrollToCommentCallback.invoke(events.index)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * id is the comment to delete; both ids are checked by onItemClick before this is called.
     */
    private fun showConfirmDialog(id: String, postId: String) {
        val builder = AlertDialog.Builder(requireActivity(), io.drasalio.android.core.R.style.AlertDialogListStyle).apply {
            setTitle(getString(io.drasalio.android.core.R.string.title_delete_comment))
            setItems(
                arrayOf(
                    getString(io.drasalio.android.core.R.string.button_yes),
                    getString(io.drasalio.android.core.R.string.button_cancel)
                )
            ) { _, position ->
                when (position) {
                    // Only position 0 (yes) sends the delete intent; cancel at position 1 just
                    // closes the list dialog.
                    0 -> viewModel.onIntent(
                        CommentsIntent.OnDeleteCommentClick(
                            commentId = id,
                            postId = postId
                        )
                    )
                    else -> {}
                }
            }
        }
        // Replaces the window background with the theme's colorSurface, resolved from the dialog's
        // list view, before show().
        with(builder.create()) {
            this.window?.let { window ->
                val color = MaterialColors.getColor(
                    listView,
                    com.google.android.material.R.attr.colorSurface,
                )
                val colorDrawable = ColorDrawable(color)
                window.setBackgroundDrawable(colorDrawable)
            }
            show()
        }
    }

    /**
     * Shows PostOptionsDialog on the parent fragment manager; both branches yield Unit, so callers
     * get no signal whether it appeared.
     */
    private fun openOptionsDialog(
        isEditPossible: Boolean = false,
        isDeletePossible: Boolean,
        isReportPossible: Boolean
    ) = try {
        parentFragmentManager.also {
            val postOptionsDialog = PostOptionsDialog.newInstance(
                this,
                isEditPossible,
                isDeletePossible,
                isReportPossible
            )
            postOptionsDialog.show(it, postOptionsDialog.tag)
        }
    } catch (exp: IllegalStateException) {
        // Ignored: the dialog can't be shown in the current fragment state
    }

    /**
     * Uses the same guarded pattern as openOptionsDialog; the title is resolved before the dialog
     * is built, and this fragment receives the chosen reason.
     */
    private fun openCommentReportDialog() = try {
        parentFragmentManager.also {
            val titleRes = requireContext().getString(io.drasalio.android.core.R.string.title_report_comment_why)
            val reportOptionsDialog = ReportOptionsDialog.newInstance(titleRes, this)
            reportOptionsDialog.show(it, reportOptionsDialog.tag)
        }
    } catch (exp: IllegalStateException) {
        // Ignored: the dialog can't be shown in the current fragment state
    }

    /**
     * Receives keys from both dialogs; data is unused and any unmatched key is ignored.
     */
    override fun onItemClick(item: String?, data: Any?) {
        when (item) {
            "DIALOG_BTN_DELETE" -> {
                // postId is checked only for null, while the comment id must also be non-blank;
                // either failure ends without action.
                val postId = viewModel.state.postId
                if (postId == null) return
                val commentId = viewModel.state.selectedCommentId
                if (commentId.isNullOrBlank()) return

                showConfirmDialog(commentId, postId)
            }
            "DIALOG_BTN_REPORT" -> {
                val commentId = viewModel.state.selectedCommentId

                if (commentId.isNullOrBlank()) return
                // Opens the reason picker, whose numbered buttons come back as the REPORT_1 to
                // REPORT_3 keys below.
                openCommentReportDialog()
            }
            "DIALOG_BTN_REPORT_1" -> {
                val commentId = viewModel.state.selectedCommentId
                if (commentId.isNullOrBlank()) return
                // Each numbered report key maps to a fixed reason code, and the intent carries
                // only that code, not the checked comment id.
                viewModel.onIntent(CommentsIntent.OnReportCommentClick("OFFENSIVE"))
            }
            "DIALOG_BTN_REPORT_2" -> {
                val commentId = viewModel.state.selectedCommentId
                if (commentId.isNullOrBlank()) return
                viewModel.onIntent(CommentsIntent.OnReportCommentClick("VIOLENT_OR_PROHIBITED"))
            }
            "DIALOG_BTN_REPORT_3" -> {
                val commentId = viewModel.state.selectedCommentId
                if (commentId.isNullOrBlank()) return
                viewModel.onIntent(CommentsIntent.OnReportCommentClick("SEXUALLY_INAPPROPRIATE"))
            }
        }
    }

    /**
     * Reports the post comment screen with the post id from navigation arguments as ITEM_ID.
     */
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(
        screen = ScreenAnalytics.POST_COMMENT,
        bundle = listOf(
            AnalyticsParam.ITEM_ID to args.postId,
        ),
    )
}
