/*
 * Shows one knowledge base article in a full-screen dialog, with reaction buttons, a comment form,
 * and a retry view for load errors. When the view is created, the article id is read from the
 * arguments. If it is present, three view model flows are combined into triples, collected while
 * the dialog is started, and the article load is requested. The render methods bindArticle,
 * renderState, animateContent, showThankYou and setCommentFormState all read binding with !!, so
 * they may run only between onCreateView and onDestroyView. Click handlers live in the companion
 * and receive the dialog, binding or article as arguments.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.belretec.messenger.R
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class ArticleFeedbackDialog : AppCompatDialogFragment(), KoinComponent {

    /**
     * Resolved from the root Koin scope when the dialog is constructed, before any lifecycle
     * callback runs.
     */
    val viewModel: HomeViewModel
    /**
     * Reads the arguments on first access and then caches the result, including null, so retries
     * reuse the same id.
     */
    val articleId: Lazy<String?>
    var binding: ArticleDetailsBinding? = null
    /**
     * Holds the one layout listener this dialog has added to the scroll view, so setupScrollView
     * can remove it before adding the next.
     */
    private var scrollLayoutListener: View.OnLayoutChangeListener? = null

    init {
        viewModel = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get()

        articleId = lazy {
            getArticleId(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.DixaFullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = ArticleDetailsBinding.inflate(inflater, container)
        val binding = this.binding!!
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no view references outlive the view; after this, every method that reads
        // binding!! throws.
        this.binding = null
        scrollLayoutListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val id = articleId.value
        // A missing id logs and navigates up instead of loading; the inset and click setup below
        // still runs.
        if (id == null) {
            Logger.log("No articleId")
            viewModel.navigationRouter.navigateUp()
        }
        else {
            lifecycleScope.launchWhenStarted {
                // combine emits its first Triple once all three flows have emitted, then one on
                // each later emission; collectLatest cancels the running collector block when a
                // newer triple arrives.
                combine(viewModel.conversationsState, viewModel.loadingState, viewModel.errorState, ::Triple)
                    .collectLatest(ArticleFeedbackStateCollector(this@ArticleFeedbackDialog))
            }
            viewModel.loadArticle(id)
        }

        applyInsets()
        setupClickListeners()
        lifecycleScope.launchWhenStarted { ObserveFormCollector(this@ArticleFeedbackDialog) }
    }

    fun applyInsets() {

        val dialogBinding = binding!!

        val inset = dialogBinding.contentLayout

        // Gives contentLayout a bottom margin equal to the IME and navigation bar insets, keeping
        // the content above the keyboard and the navigation bar.
        inset.applyInsetter { configureInsetter(this) }

        // Re-run the scroll setup whenever the keyboard is shown
        ViewCompat.setOnApplyWindowInsetsListener(dialogBinding.scrollView) { view, insets ->
            if (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0)
                // A bottom IME inset above 0 means the keyboard is open; each such inset pass replaces
                // the layout listener.
                setupScrollView()

            // Returned unchanged, so this listener does not consume the insets.
            insets
        }
    }

    /** Scrolls the article to its end (the saved comment just shown); written from ArticleCommentCallback. */
    fun scrollToBottom(): NestedScrollView {
        val scrollView = binding!!.scrollView
        // Posted to the scroll view's message queue, so the scroll runs after the current frame's
        // work rather than immediately.
        scrollView.post(ScrollToBottomRunnable(scrollView))
        return scrollView
    }

    fun setupScrollView(): NestedScrollView {
        val dialogBinding = binding!!
        val scrollView = dialogBinding.scrollView

        // The insets callback can call this many times, so removing the previous listener first
        // keeps at most one listener from this method attached.
        scrollLayoutListener?.let { scrollView.removeOnLayoutChangeListener(it) }
        val listener = ScrollLayoutChangeListener(scrollView)
        scrollLayoutListener = listener
        scrollView.addOnLayoutChangeListener(listener)

        return scrollView
    }

    fun setupClickListeners() {
        val dialogBinding = binding!!
        val errorInclude = dialogBinding.errorInclude
        // Retry reloads only when an article id exists; see onRetryClick.
        errorInclude.refreshButton.setOnClickListener(View.OnClickListener { onRetryClick(this, it) })


        dialogBinding.closeImage.setOnClickListener(View.OnClickListener { onCloseClick(this, it) })

    }

    fun setCommentFormState(published: Boolean) {
        val dialogBinding = binding!!

        // Switches from the reaction area to the comment area; published decides whether the
        // editor starts open.
        dialogBinding.feedbackInclude.root.setVisibility(View.GONE)
        dialogBinding.commentInclude.root.setVisibility(View.VISIBLE)

        val commentEditor = dialogBinding.commentInclude.commentEditor
        commentEditor.setCommentEditorVisible(published)
        commentEditor.cardViewExpandableButtonContainer.setVisibility(View.VISIBLE)
        commentEditor.textViewManageComment.setVisibility(View.VISIBLE)
        commentEditor.imageViewExpandCommentArrow.setVisibility(View.GONE)
        commentEditor.progressBar.setVisibility(View.GONE)

        commentEditor.viewSavedCommentDivider.setVisibility(View.GONE)

        commentEditor.textViewSavedComment.setVisibility(View.GONE)
        commentEditor.textViewManageComment.setText(R.string.dixa_csat_add_comment)
        commentEditor.editTextComment.setHint(R.string.dixa_knowledge_base_comment_hint)
    }

    fun bindArticle(article: ArticleCommentInput?) {
        if (article == null) {
            return
        }

        // For a body of "<p>Hi</p>", the page becomes two stylesheet links (style.css,
        // kb-article-styles.css) followed by <div class="container"><p>Hi</p></div>.
        val cssLinks = listOf("style.css", "kb-article-styles.css").joinToString("") { "<link rel=\"stylesheet\" type=\"text/css\" href=\"$it\"/>" }
        val htmlString = cssLinks + "<div class=\"container\">" + article.body + "</div>"

        val binding = this.binding!!
        binding.titleView.setText(article.title)

        val webViewSettings = binding.webView.getSettings()

        webViewSettings.setJavaScriptEnabled(true)
        // With the android_asset base URL, the relative stylesheet hrefs resolve to files in the
        // app's assets folder.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "UTF-8", null)
        binding.webView.setWebViewClient(WebNavigationClient(this, article))
        binding.feedbackInclude.buttonPositive.setOnClickListener(View.OnClickListener {
            onPositiveReactionClick(this, article, it)
        })

        binding.feedbackInclude.buttonNegative.setOnClickListener(View.OnClickListener {
            onNegativeReactionClick(this, article, it)
        })


        // Wires the comment editor for this same article, so saves and reactions refer to the
        // article just bound.
        setupCommentForm(article)
    }

    fun setupCommentForm(article: ArticleCommentInput) {
        val binding = this.binding!!

        val commentEditor = binding.commentInclude.commentEditor
        // Tapping the card opens the editor here; showThankYou later replaces this listener.
        commentEditor.setupTouchInterception()

        commentEditor.cardViewExpandableButtonContainer.setOnClickListener(View.OnClickListener {
            onShowCommentClick(commentEditor, it)
        })

        commentEditor.buttonCancelComment.setOnClickListener(View.OnClickListener {
            onCancelCommentClick(commentEditor, it)
        })

        commentEditor.buttonSaveComment.setOnClickListener(View.OnClickListener {
            onSaveCommentClick(commentEditor, this, article, it)
        })

    }

    fun showThankYou(comment: String) {
        val binding = this.binding!!
        binding.commentInclude.thankYouLabel.setText(R.string.dixa_knowledge_base_thank_feedback)

        val commentEditor = binding.commentInclude.commentEditor
        // After a save, the editor closes and the card stays visible, now showing the expand
        // arrow.
        commentEditor.setCommentEditorVisible(false)

        commentEditor.cardViewExpandableButtonContainer.setVisibility(View.VISIBLE)
        commentEditor.imageViewExpandCommentArrow.setVisibility(View.VISIBLE)
        commentEditor.textViewManageComment.setVisibility(View.VISIBLE)
        commentEditor.progressBar.setVisibility(View.GONE)
        
        val rootView = getView()
        if (rootView != null) {
            rootView.hideKeyboard()
        }

        commentEditor.textViewSavedComment.setText(comment)
        // The text is set first, so the saved comment is ready whenever the card toggle reveals
        // it; if it is currently hidden, it is explicitly kept hidden with no callback.
        if (commentEditor.textViewSavedComment.getVisibility() != View.VISIBLE) {
            commentEditor.setSavedCommentVisible(false, null)
        }

        // Replaces the listener set in setupCommentForm, so tapping the card now toggles the saved
        // comment instead of opening the editor.
        commentEditor.cardViewExpandableButtonContainer.setOnClickListener(View.OnClickListener {
            onExpandCommentClick(commentEditor, this, it)
        })

    }


    fun renderState(state: Result2) {
        val binding = this.binding!!

        val feedbackInclude = binding.feedbackInclude
        // Both reaction buttons are hidden for every state that reaches this method.
        feedbackInclude.buttonPositive.setVisibility(View.GONE)
        feedbackInclude.buttonNegative.setVisibility(View.GONE)
        // Success closes the reactions and shows the comment form with the editor collapsed.
        if (state == Success.INSTANCE) {
            setCommentFormState(false)
            return
        }
        if (state is FeedbackUiStateVisible) {
            feedbackInclude.reachOutText.setText(R.string.dixa_knowledge_base_reach_out)
            // A null conversation gives the "start new conversation" label; any other value gives
            // "continue conversation".
            feedbackInclude.buttonInitConversation.setText(if (state.conversation == null) R.string.dixa_frontpage_start_new_conversation else R.string.dixa_frontpage_continue_conversation)
            feedbackInclude.buttonInitConversation.setVisibility(View.VISIBLE)

            feedbackInclude.buttonInitConversation.setOnClickListener(View.OnClickListener {
                onInitConversationClick(this, state, it)
            })

            return
        }
        // Any state other than Success.INSTANCE or FeedbackUiStateVisible throws.
        throw NoWhenBranchMatchedException()
    }

    fun animateContent(loading: Boolean, error: Boolean) {

        val fade = Fade()

        val dialogBinding = binding!!

        fade.addTarget(dialogBinding.scrollView)
        fade.setDuration(600L)
        // Only scrollView is a fade target, so the other visibility changes below apply without
        // this animation.
        TransitionManager.beginDelayedTransition(dialogBinding.contentLayout, fade)

        // For loading=true, error=false: title, close and scroll view hide, shimmer shows, error
        // and feedback hide. For loading=false, error=true: title, close and scroll view show,
        // error shows, feedback hides.
        dialogBinding.titleView.setVisible(!loading)
        dialogBinding.closeImage.setVisible(!loading)
        dialogBinding.shimmerView.setVisible(loading)
        dialogBinding.scrollView.setVisible(!loading)
        dialogBinding.errorInclude.root.setVisible(error)
        dialogBinding.feedbackInclude.root.setVisible(!error && !loading)
    }

    override fun getKoin(): Koin {
        return KoinInitializer.koinApp.koin
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        private fun getArticleId(dialog: ArticleFeedbackDialog): String? {
            return dialog.getArguments()?.getString("article_id")
        }

        private fun onRetryClick(dialog: ArticleFeedbackDialog, view: View) {
            // Does nothing when the dialog was opened without an article id.
            val id = dialog.articleId.value ?: return
            dialog.viewModel.loadArticle(id)
        }

        private fun onCloseClick(dialog: ArticleFeedbackDialog, view: View) {
            dialog.dismiss()
        }

        private fun configureInsetter(typeSelektor: InsetterDsl) {
            // Applies the bottom margin only for IME and navigation bar insets; other inset types
            // are ignored.
            typeSelektor.type(ime = true, navigationBars = true) { configureMargin(this) }
        }

        private fun configureMargin(value: InsetterApplyTypeDsl) {
            value.margin(bottom = true)
        }

        private fun onInitConversationClick(dialog: ArticleFeedbackDialog, state: FeedbackUiStateVisible, view: View) {
            dialog.viewModel.openConversation(state.conversation)
        }

        private fun onExpandCommentClick(commentEditor: CommentEditorBinding, dialog: ArticleFeedbackDialog, view: View) {
            // Toggles the saved comment: if it is visible, passes false to hide it; otherwise
            // passes true along with a callback tied to this dialog.
            commentEditor.setSavedCommentVisible(
                commentEditor.textViewSavedComment.getVisibility() != View.VISIBLE,
                ArticleCommentCallback(dialog)
            )
        }

        private fun onPositiveReactionClick(dialog: ArticleFeedbackDialog, article: ArticleCommentInput, view: View) {
            dialog.viewModel.sendReaction(article, PolarityCode.POSITIVE)
        }

        private fun onNegativeReactionClick(dialog: ArticleFeedbackDialog, article: ArticleCommentInput, view: View) {
            dialog.viewModel.sendReaction(article, PolarityCode.NEGATIVE)
        }

        private fun onShowCommentClick(commentEditor: CommentEditorBinding, view: View) {
            commentEditor.setCommentEditorVisible(true)
        }

        private fun onCancelCommentClick(commentEditor: CommentEditorBinding, view: View) {
            commentEditor.setCommentEditorVisible(false)
            // Clears the draft, so reopening the editor starts empty.
            commentEditor.editTextComment.getText().clear()
            view.hideKeyboard()
        }

        private fun onSaveCommentClick(commentEditor: CommentEditorBinding, dialog: ArticleFeedbackDialog, article: ArticleCommentInput, view: View) {
            val text = commentEditor.editTextComment.getText().toString()
            // Text made only of whitespace, such as "   ", is ignored; any other text is sent
            // exactly as typed, without trimming.
            if (text.isBlank()) {
                return
            }
            dialog.viewModel.saveComment(article, text)
        }
    }
}
