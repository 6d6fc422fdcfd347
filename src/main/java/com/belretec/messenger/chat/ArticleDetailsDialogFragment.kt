/*
 * Shows one knowledge-base article in a full-screen dialog and lets the user react to it, comment
 * on it or start a conversation. onViewCreated reads the article id from the fragment arguments,
 * starts collecting the view model's flows and asks the view model to load the article. The
 * collected state is passed to render helpers that call back into the public methods here:
 * showArticle, setLoadingState, renderFeedbackState and showCommentSaved. Those methods
 * dereference the view binding with !!, so they only work between onCreateView and onDestroyView.
 */
package com.belretec.messenger.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.belretec.messenger.R
import dev.chrisbanes.insetter.applyInsetter
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class ArticleDetailsDialogFragment : AppCompatDialogFragment(), KoinComponent {

    /**
     * Resolved once, when the fragment object is constructed, from the root scope of the app-wide
     * Koin instance, not through a lifecycle-aware delegate.
     */
    val viewModel: ArticleDetailsViewModel =
        KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<ArticleDetailsViewModel>()

    /**
     * Returns the same app-wide instance used for the view model, so every KoinComponent lookup in
     * this class uses one container.
     */
    override fun getKoin(): Koin {
        return KoinInitializer.koinApp.koin
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0x01, R.style.DixaFullScreenDialog)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so destroyed views are not retained;
     * calling any method below outside that window throws on the !! dereference.
     */
    var binding: ArticleDetailsBinding? = null

    /**
     * The lazy caches the first read, so the argument is looked up at most once per fragment
     * instance, and a null result stays null.
     */
    val articleIdLazy = lazy { arguments?.getString("article_id") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ArticleDetailsBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val articleId = articleIdLazy.value
        // Without an id, only the error is logged and navigation goes up; the state flows are not
        // collected, but insets, click listeners and the feedback-category collector below are
        // still set up.
        if (articleId == null) {
            Logger.logE("No articleId")
            viewModel.navigationRouter.navigateUp()
        } else {
            // Collection pauses while the fragment is below STARTED. combine emits only after each
            // of the three flows has emitted once, then again whenever any of them changes, and
            // each emission builds a fresh StateTripleRenderer.
            lifecycleScope.launchWhenStarted {
                combine(viewModel.uiItemsState, viewModel.bulletinState, viewModel.loadingState, TripleZipper)
                    .collect { StateTripleRenderer(this@ArticleDetailsDialogFragment).render(it) }
            }

            viewModel.loadArticleIfNeeded(articleId)
        }

        setupInsets()

        setupClickListeners()

        // Runs whether or not an id was found; each emission rebuilds the comment editor through
        // setCommentEditorMode.
        lifecycleScope.launchWhenStarted {
            viewModel.showFeedbackForCategories.collect { categories ->
                setCommentEditorMode(categories.showInputField)
            }
        }
    }

    fun setupInsets() {
        // The bottom margin follows the larger inset of the keyboard and the navigation bar,
        // keeping the content above both.
        binding!!.contentLayout.applyInsetter {
            type(ime = true, navigationBars = true) {
                margin(bottom = true)
            }
        }

        // Once the keyboard is shown, the scroll view gets its layout change listener.
        var scrollListenerAdded = false
        // The flag is a local captured by the lambda, so the layout listener is added at most
        // once, on the first inset whose keyboard bottom is above 0. The inset is returned
        // unconsumed, so other listeners still receive it.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.scrollView) { _, inset ->
            if (!scrollListenerAdded && inset.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0) {
                scrollListenerAdded = true
                // Called only for its side effect; the returned view is ignored.
                getContentScrollView()
            }
            inset
        }

    }

    /**
     * Each call adds another ScrollLayoutChangeListener, so repeated calls stack listeners.
     */
    fun getContentScrollView(): NestedScrollView {
        return binding!!.scrollView
            .apply {
                addOnLayoutChangeListener(ScrollLayoutChangeListener(this))
            }
    }

    fun setupClickListeners() {
        val binding = binding!!
        // Retry reloads with the same id and does nothing if the argument is missing.
        binding.errorInclude.refreshButton.onClick {
            val articleId = articleIdLazy.value
            if (articleId != null) {
                viewModel.loadArticleIfNeeded(articleId)
            }
        }

        binding.closeImage.onClick {
            this@ArticleDetailsDialogFragment.dismiss()
        }
    }

    /**
     * Puts the comment section into its collapsed add-comment state, with the reaction section
     * hidden. show decides whether the text input is open, and the saved-comment views are hidden.
     */
    fun setCommentEditorMode(show: Boolean) {
        val binding = binding!!
        binding.feedbackInclude.root.gone()

        val commentRoot = binding.commentInclude.root
        commentRoot.visible()

        binding.commentInclude.commentEditor.apply {
            this.setCommentEditorVisible(show)
            cardViewExpandableButtonContainer.visible()
            textViewManageComment.visible()
            imageViewExpandCommentArrow.gone()
            progressBar.gone()
            viewSavedCommentDivider.gone()
            textViewSavedComment.gone()

            textViewManageComment.setText(R.string.dixa_csat_add_comment)
            editTextComment.setHint(R.string.dixa_knowledge_base_comment_hint)
        }
    }

    fun showArticle(article: KbArticleEntity?) {
        // A null article leaves the current content untouched.
        if (article == null) return

        // Produces two link tags joined with no separator, one for style.css followed by one for
        // kb-article-styles.css, placed before the wrapped content.
        val styleCSS = listOf(
            "style.css",
            "kb-article-styles.css"
        ).joinToString(
            separator = "",
            transform = { """<link rel="stylesheet" type="text/css" href="${it}"/>""" })

        // The stylesheets are resolved against the app's assets folder.
        val html = styleCSS + "<div class=\"container\">" + article.content + "</div>"

        binding!!.titleView.text = article.title

        // JavaScript runs in the article, but file access from the page is turned off.
        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.settings.allowFileAccess = false
        binding!!.webView.settings.allowFileAccessFromFileURLs = false
        binding!!.webView.settings.allowUniversalAccessFromFileURLs = false
        binding!!.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
        binding!!.webView.webViewClient = ExternalLinkWebViewClient(this@ArticleDetailsDialogFragment)
        binding!!.feedbackInclude.apply {
            buttonPositive.onClick {
                viewModel.sendReaction(article, Polarity.Positive)
            }

            buttonNegative.onClick {
                viewModel.sendReaction(article, Polarity.Negative)
            }
        }

        setupCommentActions(article)
    }

    /**
     * Wires the collapsed, editing and cancelled states of the editor. Save ignores blank input
     * such as spaces only, and otherwise leaves the editor open until showCommentSaved runs.
     */
    fun setupCommentActions(
        article: KbArticleEntity,
    ) {
        val commentEditor = binding!!.commentInclude.commentEditor
        commentEditor.setupTouchInterception()

        commentEditor.cardViewExpandableButtonContainer.onClick { v ->
            commentEditor.setCommentEditorVisible(true)
        }

        commentEditor.buttonCancelComment.onClick { v ->
            commentEditor.setCommentEditorVisible(false)
            commentEditor.editTextComment.text.clear()
            v.hideKeyboard()
        }

        commentEditor.buttonSaveComment.onClick {
            val comment = commentEditor.editTextComment.text.toString()
            if (comment.isBlank()) return@onClick

            viewModel.saveComment(article, comment)
        }
    }

    /**
     * Collapses the editor, shows the header with its arrow and puts the saved text into the
     * saved-comment view, hiding it through setSavedCommentVisible if it is not already shown.
     */
    fun showCommentSaved(text: String) {
        binding!!.commentInclude.thankYouLabel.setText(R.string.dixa_knowledge_base_thank_feedback)

        val commentEditor = binding!!.commentInclude.commentEditor
        commentEditor.apply {
            this.setCommentEditorVisible(false)

            cardViewExpandableButtonContainer.visible()
            imageViewExpandCommentArrow.visible()
            textViewManageComment.visible()
            progressBar.gone()

            view?.let { v -> v.hideKeyboard() }

            textViewSavedComment.text = text

            if (!textViewSavedComment.isVisible) {
                this.setSavedCommentVisible(false, null)
            }
        }

        // Replaces the earlier expand listener, so after saving, the header toggles the saved
        // comment instead of reopening the editor.
        commentEditor.cardViewExpandableButtonContainer.onClick { v ->
            commentEditor.setSavedCommentVisible(!commentEditor.textViewSavedComment.isVisible, ScrollToBottomReference(this)
            )
        }
    }

    fun renderFeedbackState(
        feedbackForm: BaseHeader,
    ) {
        val feedback = binding!!.feedbackInclude

        // The reaction buttons are hidden first, so any BaseHeader other than the two cases below
        // leaves only that change.
        feedback.buttonPositive.gone()
        feedback.buttonNegative.gone()

        when (feedbackForm) {
            HeaderItem.instance -> {
                setCommentEditorMode(false)
            }
            is FeedbackFormState -> {
                feedback.reachOutText.setText(R.string.dixa_knowledge_base_reach_out)

                feedback.buttonInitConversation.apply {
                    // A null conversation gives the start-new label and any other value gives the
                    // continue label; the same value, null included, is passed to
                    // startConversation.
                    setText(
                        if (feedbackForm.conversation == null) {
                            R.string.dixa_frontpage_start_new_conversation
                        } else {
                            R.string.dixa_frontpage_continue_conversation
                        }
                    )

                    visible()
                    onClick {
                        viewModel.startConversation(feedbackForm.conversation)
                    }
                }
            }
        }
    }

    fun setLoadingState(
        loading: Boolean,
        refreshError: Boolean,
    ) {
        // The delayed transition is started before the visibility changes below, so those changes
        // to the scroll view fade over 600 ms.
        Fade().apply {
            addTarget(binding!!.scrollView)
            duration = 600L
            TransitionManager.beginDelayedTransition(binding!!.contentLayout, this)
        }

        val notLoading = !loading
        binding!!.titleView.setVisible(notLoading)
        binding!!.closeImage.setVisible(notLoading)

        binding!!.shimmerView.setVisible(loading)
        binding!!.scrollView.setVisible(notLoading)

        // The error view follows refreshError alone. With both flags true, the shimmer and the
        // error show together, while the feedback section shows only when both flags are false.
        binding!!.errorInclude.root.setVisible(refreshError)
        binding!!.feedbackInclude.root.setVisible(!refreshError && !loading)
    }

}
