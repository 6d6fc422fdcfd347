/*
 * Shows the messenger's front page: a greeting header with agent photos, a bulletin board list, a
 * start-or-continue conversation button, knowledge base entry points, and contact, banned, refresh
 * and no-channel layouts. onViewCreated sets up insets, the list, click handlers, the scroll fade,
 * the toolbar logo and the background gradient. It then collects the view model's loading state
 * while the view is started and passes each value to render. render switches on that state: a
 * Content value sets widgetMode and fills every section from its data, an UploadError value
 * toggles the banned and refresh layouts, and three closing calls decide which top-level section
 * is visible. Click handlers either call the view model or navigate through its router, and two of
 * them read the latest loading state to get their data.
 */
package com.belretec.messenger.chat

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.belretec.messenger.R
import com.belretec.messenger.settings.data.entity.DisplayType
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf

class FrontpageFragment : BaseViewBindingFragment(R.layout.dixa_fragment_frontpage) {

    /**
     * Resolved from the Koin root scope when the fragment object is constructed, so
     * KoinInitializer.koinApp has to be usable before this fragment is instantiated.
     */
    internal val viewModel: ConversationViewModel3 = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get(ConversationViewModel3::class, null, null)

    private val bindingDelegate = ViewLifecycleOwnerDelegate(FrontPageBindingFactory())
    internal val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the knowledge base module into the same Koin application on every onCreate, before
        // the view or any child knowledge base fragment is created.
        KoinInitializer.koinApp.koin.loadModules(listOf(KnowledgeBaseModule.knowledgeBaseModule))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the root constraint layout by the status bar inset at the top and the navigation
        // bar inset at the bottom.
        Insetter.builder()
            .paddingBottom(windowInsetTypesOf(navigationBars = true))
            .paddingTop(windowInsetTypesOf(statusBars = true))
            .applyToView(binding.constraintLayoutFrontPage)

        binding.content.listContainer.recyclerViewBoardItem.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // conversationAdapter is a property initializer, so it already exists here even though
            // it is declared further down.
            adapter = conversationAdapter
            addItemDecoration(DividerItemDecoration(this@FrontpageFragment.context, DividerItemDecoration.VERTICAL))
        }

        setupClickListeners()
        bindScrollListener()
        updateToolbarLogo()
        applyWidgetGradient()

        // Only loadingState drives rendering; each emitted state goes through render, which both
        // fills in data and picks the visible sections.
        collectWhenLifecycleStateIsStarted(viewModel.loadingState) {
            it.render()
        }

        collectWhenLifecycleStateIsStarted(viewModel.pendingActions) {
        }

        collectWhenLifecycleStateIsStarted(viewModel.errorState) {
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    private fun setupClickListeners() {
        with(binding) {
            toolbar.imageViewCloseFrontPage.setDebouncedOnClickListener { onCloseClick() }
            content.buttonViewPreviousConversations.setDebouncedOnClickListener { onOpenConversationClick() }
            content.buttonFindArticles.setDebouncedOnClickListener { onOpenKnowledgeBaseClick() }
            contactSection.buttonContactUs.setDebouncedOnClickListener { onContactUsClick() }
        }
    }

    /**
     * Returns the binding so the call can be chained; each branch sets some visibilities, and the
     * three calls after the when then set the top-level sections for whichever state arrived.
     */
    internal fun FormSubmissionResult.render(): FragmentFrontpageBinding = binding.apply {
        when (this@render) {
            is Content -> {
                val rendered = data
                // With several open conversations, only the last one is continued; with none,
                // lastOrNull gives null and the button starts a new conversation.
                if (rendered.openConversations.size > 1) {
                    Logger.log("More than 1 open conversation found. Using the last one.")
                }

                // The closing visibility checks read widgetMode only for Content, so this
                // assignment always comes before that read.
                widgetMode = rendered.widgetMode
                updateToolbarLogo()
                applyWidgetGradient()

                bindStartConversationButton(rendered.openConversations.lastOrNull())

                if (rendered.bulletinBoard.isNotEmpty()) {
                    // Each bulletin entry becomes a view item paired with a handler built from
                    // this fragment: BoardItems with OpenBulletinBoardReference, ShowMore with
                    // BulletinBoardToggle and EmptyItem with CollapseBulletinBoardReference; any
                    // other type throws.
                    val renderedItems = rendered.bulletinBoard.map { item ->
                        when (item) {
                            is BoardItems -> BulletInBoardViewItem(item, OpenBulletinBoardReference(this@FrontpageFragment))
                            is ShowMore -> ShowMoreBulletinItem(item, BulletinBoardToggle(this@FrontpageFragment))
                            EmptyItem -> ShowMoreBulletinItem(item, CollapseBulletinBoardReference(this@FrontpageFragment))
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    content.listContainer.root.isVisible = true
                    // When there are board items, the list is shown and the content root's height
                    // is set to zero. An empty board leaves the list's visibility as it was and
                    // lets the content wrap its children.
                    content.root.layoutParams.height = 0.dpToPx()
                    conversationAdapter.submitList(renderedItems)
                } else {
                    content.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                val orgInfo = rendered.organizationInfo
                val lightThemeColors = orgInfo.theme.gradientColors

                content.run {
                    // The same three default agents fill both the header row and the contact
                    // section, each tinted with the organization theme's gradient pair.
                    bindAgentPhoto(imageViewAgentLeftPhoto, orgInfo.defaultAgents.firstAgentInfo, lightThemeColors)
                    bindAgentPhoto(imageViewAgentPhoto, orgInfo.defaultAgents.secondAgentInfo, lightThemeColors)
                    bindAgentPhoto(imageViewAgentRightPhoto, orgInfo.defaultAgents.thirdAgentInfo, lightThemeColors)
                }

                contactSection.run {
                    bindAgentPhoto(imageViewLeftAgentPhoto, orgInfo.defaultAgents.firstAgentInfo, lightThemeColors)
                    bindAgentPhoto(imageViewRightAgentPhoto, orgInfo.defaultAgents.secondAgentInfo, lightThemeColors)
                    bindAgentPhoto(imageViewTopAgentPhoto, orgInfo.defaultAgents.thirdAgentInfo, lightThemeColors)
                }

                content.buttonViewPreviousConversations.setVisible(rendered.previousConversations.isNotEmpty())
                content.greetingTitle.text = orgInfo.greetingMessages.title
                content.greetingSubtitle.text = orgInfo.greetingMessages.subtitle

                // A non-empty brand logo hides the separate logo container; in that case
                // updateToolbarLogo shows the brand logo in the toolbar instead.
                if (viewModel.settingsComponent.getBrandLogo().isNotEmpty()) {
                    logoContainer.root.visibility = View.GONE
                } else {
                    logoContainer.root.visibility = View.VISIBLE
                }

                content.buttonFindArticles.text = rendered.findArticlesButtonLabel

                val elevioSettings = rendered.elevioIntegration
                if (elevioSettings != null) {
                    // The integration type decides whether the knowledge base block is shown,
                    // while the display type chooses between the inline related-articles container
                    // and the find-articles button.
                    val showElevio = rendered.knowledgeBaseIntegrationType == KnowledgeBaseType.Elevio
                    val displayType = elevioSettings.displayType
                    content.elevio.setVisible(showElevio)
                    content.inlineSearchFragmentContainer.setVisible(displayType == DisplaySetting.DISPLAY_RELATED)
                    content.buttonFindArticles.setVisible(displayType == DisplaySetting.DISPLAY_BUTTON)

                    // Each Content render that carries these settings commits a new
                    // ElevioBoardFragment2 into the inline container, replacing the one already
                    // there.
                    childFragmentManager.beginTransaction().replace(R.id.inlineSearchFragmentContainer, ElevioBoardFragment2())
                        .commit()
                }

                val knowledgeBaseSettings = rendered.nativeKnowledgeIntegration
                // If both integrations are present, this block runs second, so its visibility
                // choices overwrite the ones just made for Elevio.
                if (knowledgeBaseSettings != null) {
                    val showKnowledgeBase = rendered.knowledgeBaseIntegrationType == KnowledgeBaseType.NativeKnowledge
                    val displayType = knowledgeBaseSettings.displayType

                    content.elevio.setVisible(showKnowledgeBase)
                    content.inlineSearchFragmentContainer.setVisible(displayType == DisplayType.DisplayRelatedArticlesOnTheHomePage)
                    content.buttonFindArticles.setVisible(displayType == DisplayType.DisplayButtonForAccessToArticles)

                    childFragmentManager.beginTransaction().replace(R.id.inlineSearchFragmentContainer, ElevioBoardFragment2())
                        .commit()
                }

                // Every Content render hides the refresh layout.
                refreshLayout.root.isVisible = false
            }

            is UploadError -> {
                when (reason) {
                    // A ban hides the refresh prompt and shows the banned layout; because the
                    // state is not Content, the closing checks then hide the content and contact
                    // sections.
                    ChatEventType.USER_BANNED -> {
                        refreshLayout.root.isVisible = false
                        bannedLayout.root.isVisible = true
                    }

                    ChatEventType.USER_UNBANNED -> {
                        bannedLayout.root.isVisible = false
                        // The isInitialized guard is needed because an UploadError can arrive
                        // before any Content has set widgetMode, and reading an unset lateinit
                        // property throws.
                        content.root.isVisible = this@FrontpageFragment::widgetMode.isInitialized &&
                            widgetMode == WidgetModeKind.DEFAULT_WIDGET_MODE
                        refreshLayout.root.isVisible = false
                        // The reload is requested with the unban reason itself.
                        viewModel.reload(reason)
                    }
                    else -> {
                        // Any other error shows the refresh layout and rebinds its button so that
                        // a retry passes this same error value.
                        bannedLayout.root.isVisible = false
                        refreshLayout.root.isVisible = true
                        refreshLayout.button.setDebouncedOnClickListener { onRefreshClick(this@render) }
                    }
                }
            }

            // NoneChannel changes nothing inside the when; only the closing check reacts to it, by
            // showing the no-channel layout.
            NoneChannel.INSTANCE -> Unit
        }

        // The && short-circuits, so widgetMode is read only for Content, after that branch has set
        // it.
        binding.content.root.setVisible(this@render is Content && widgetMode == WidgetModeKind.DEFAULT_WIDGET_MODE)
        binding.contactSection.root.setVisible(
            this@render is Content &&
                widgetMode == WidgetModeKind.FORM_WITHOUT_CONVERSATION_WIDGET_MODE
        )
        binding.noChannelLayout.root.setVisible(this@render == NoneChannel.INSTANCE)
    }

    /**
     * Local avatars use a bundled resource id and remote ones a URL, while an agent with no avatar
     * has its view hidden; the colors are applied in every case.
     */
    private fun bindAgentPhoto(target: AgentPhotoView, agent: DefaultAgent, colors: Pair<Int, Int>) {
        when (val avatar = agent.avatarImageResource) {
            is Local -> target.setLocalImage(agent.name, avatar.imageResId)
            is RemoteAvatarImage -> target.setAgent(agent.name, avatar.url, false, 12)
            null -> target.isVisible = false
        }
        target.setColors(colors.first, colors.second)
    }

    private val conversationAdapter = ListItemAdapter()

    // Set from the Content state; decides which frontpage layout is shown
    private lateinit var widgetMode: WidgetModeKind

    private fun onCloseClick() {
        // The grandparent fragment decides how to close: a bottom sheet host is dismissed, and
        // anything else finishes the whole activity.
        val parent = parentFragment?.parentFragment
        if (parent is BottomSheetDialogFragment) {
            parent.dismiss()
        } else {
            requireActivity().finish()
        }
    }

    private fun onNewConversationClick() {
        // This is the handler the start button gets when there is no open conversation.
        viewModel.openConversation(ArticleRequest(null))
    }

    /**
     * Reads the latest loading state and does nothing unless it is Content; otherwise the previous
     * conversations are copied into an ArrayList for the destination.
     */
    private fun onOpenConversationClick() = (viewModel.loadingState.value as? Content)?.data?.previousConversations
        ?.let { viewModel.navigationRouter.navigate(PreviousConversations(ArrayList(it))) }

    private fun onContactUsClick() {
        viewModel.navigationRouter.navigate(ContactUsDestination)
    }

    private fun onOpenKnowledgeBaseClick() {
        // The overview of the knowledge base the page shows: the native one's (OverviewFragment) or Elevio's (OverviewFragment2).
        val native = (viewModel.loadingState.value as? Content)?.data?.knowledgeBaseIntegrationType == KnowledgeBaseType.NativeKnowledge
        // The destination comes from the current state's integration type: only Content with
        // NativeKnowledge goes to ActiveState, and every other case goes to CloseChatDestination.
        viewModel.navigationRouter.navigate(if (native) ActiveState else CloseChatDestination)
    }

    private fun onConversationClick(conversation: ConversationUiItem) {
        // Maps the UI item to a conversation summary before handing it to the view model.
        viewModel.openConversation(ConversationMapper.toConversationSummary(conversation))
    }

    private fun onRefreshClick(data: UploadError) = binding.apply {
        // Shows the refresh layout again and asks the view model to reload with the error's
        // reason.
        refreshLayout.root.isVisible = true
        viewModel.reload(data.reason)
    }

    /**
     * Largest distance seen so far between the subtitle's bottom edge and the toolbar's bottom
     * edge; it lives on the fragment and only ever grows.
     */
    private var maxScrollDistance = 0
    private fun bindScrollListener() {
        binding.content.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            val toolbarView = binding.toolbar.constraintLayoutToolbar

            val subTitlePosition = IntArray(2).also {
                binding.content.greetingSubtitle.getLocationInWindow(it)
            }

            val appBarPosition = IntArray(2).also {
                toolbarView.getLocationInWindow(it)
            }

            val appBarHeight = toolbarView.height
            val subtextYCoordinate = subTitlePosition[1]
            val toolbarYCoordinate = appBarPosition[1]

            // Both positions are taken in window coordinates, so they share one frame: the
            // subtitle's bottom minus the toolbar's bottom, which turns negative once the subtitle
            // slides under the toolbar.
            val distance = subtextYCoordinate + binding.content.greetingSubtitle.height - (toolbarYCoordinate + appBarHeight)
            if (distance > maxScrollDistance) {
                maxScrollDistance = distance
            }

            // Header fades out as the greeting scrolls under the toolbar
            val progress = (distance.toFloat() / maxScrollDistance).coerceAtLeast(0.0f)
            // Example: with a maximum of 300 px, a distance of 150 gives alpha 0.5, and a distance
            // of -20 gives a negative ratio that is clamped to 0.
            binding.content.imageViewAgentPhoto.alpha = progress
            binding.content.imageViewAgentLeftPhoto.alpha = progress
            binding.content.imageViewAgentRightPhoto.alpha = progress
            binding.content.greetingTitle.alpha = progress
            binding.content.greetingSubtitle.alpha = progress
        })
    }

    private fun updateToolbarLogo() {
        val desiredHeight: Int
        val logoRes: Any?
        val padding: Int
        // A configured brand logo is loaded from its string value at 40 dp with no padding;
        // otherwise the bundled logo drawable is shown at 56 dp with 16 dp padding. This runs from
        // onViewCreated and again on every Content render.
        if (viewModel.settingsComponent.getBrandLogo().isNotEmpty()) {
            padding = 0
            logoRes = viewModel.settingsComponent.getBrandLogo()
            desiredHeight = 40.dpToPx()
        } else {
            padding = 16.dpToPx()
            logoRes = R.drawable.ic_dixa_logo
            desiredHeight = 56.dpToPx()
        }
        binding.toolbar.imageViewToolbarLogo.apply {
            setPadding(padding)
            updateLayoutParams { height = desiredHeight }
            Glide.with(requireContext()).load(logoRes)
                .fitCenter()
                .into(this)
        }
    }

    private fun applyWidgetGradient() {
        // The gradient comes from the settings component's theme, not from the Content state's
        // organization info that tints the agent photos.
        val gradientColors = viewModel.settingsComponent.getSettings().theme.gradientColors
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(gradientColors.first, gradientColors.second)
        ).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
        }

        binding.backgroundLayout.background = gradientDrawable
    }

    private fun bindStartConversationButton(openConversation: ConversationUiItem?) {
        val buttonLabel: String
        val onClickHandler: (View) -> Unit

        // With no open conversation, the button starts a new one and uses a branded label;
        // otherwise it continues the given conversation.
        if (openConversation == null) {
            onClickHandler = { onNewConversationClick() }
            buttonLabel = viewModel.settingsComponent.getBrandingLabel(
                labelKey = R.string.dixa_frontpage_start_new_conversation,
                brandedParameterId = "dixa_start_conversation"
            )
        } else {
            onClickHandler = { onConversationClick(openConversation) }
            buttonLabel = getString(R.string.dixa_frontpage_continue_conversation)
        }
        binding.content.buttonStartNewConversation.setDebouncedOnClickListener(onClickHandler)

        // Show badge if there are open conversations with unseen messages otherwise hide badge
        if (openConversation != null && openConversation.unseenMessagesCounter > 0) {
            binding.content.constraintLayoutUnseenMessagesBadge.apply {
                isVisible = true
                findViewById<TextView>(R.id.textViewUnseenMessagesBadge).text = openConversation.unseenMessagesCounter.toString()
            }
        } else {
            binding.content.constraintLayoutUnseenMessagesBadge.isVisible = false
        }

        binding.content.buttonStartNewConversation.text = buttonLabel

        // The verification state is read once, at bind time, rather than observed; the button is
        // disabled only when that value equals VERIFICATION_FAILED.
        val socketStatus = viewModel.onLineStatusComponent.verificationState.value
        if (socketStatus == VerificationState.VERIFICATION_FAILED) {
            binding.content.buttonStartNewConversation.isEnabled = false
        }
    }
}
