/*
 * Shows one chat conversation: it loads the dependency modules it needs, gets a view model, and
 * turns that view model's LiveData streams into the header, the message list and the input area.
 * Those streams carry conversation content, attachments, scroll requests, typing, errors,
 * permission requests and file picker requests. User actions such as sending, attaching,
 * expanding, using the menu or going back are passed to the view model or its navigation router.
 * Activity result launchers, registered when the fragment is constructed, send picker and
 * permission results back to the view model. Scroll logic uses the shared adapter and layout
 * manager. Read grants made in openFile are collected in grantedUris and revoked in onDestroy.
 */
package com.belretec.messenger.chat

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnNextLayout
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belretec.messenger.R
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dev.chrisbanes.insetter.applyInsetter
import org.koin.viewmodel.lazyResolveViewModel

/**
 * The layout id goes to the base class. The view binding below is bound from that inflated view,
 * so it is usable only between view creation and view destruction.
 */
class ChatFragment : BaseViewBindingFragment(R.layout.dixa_fragment_chat) {

    /**
     * Tracks whether the soft keyboard is shown. onViewCreated registers it on the window's decor
     * view. Its imeVisible flag is read when deciding whether the ended-conversation card may be
     * shown.
     */
    private val imeVisibilityObserver = ImeVisibilityObserver()

    /**
     * Created on first use with ItemDiffCallback, which submitList uses to compute the changes
     * between the old and new message lists. The scroll checks read the same instance's
     * currentList and itemCount.
     */
    internal val adapter by lazy {
        ListItemAdapter(
            ItemDiffCallback()
        )
    }
    /**
     * Bound to the main thread. Pending callbacks and messages are cleared before each
     * bottom-pinning scroll is scheduled and again in onPause.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Lazy because requireContext needs an attached fragment. It is a vertical, non-reversed list.
     * The same instance is given to the RecyclerView and queried for the last visible position.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    /**
     * The Activity Result API needs launchers registered before the fragment is started, which is
     * why all three are property initializers. This one passes the map of permission to granted
     * flag to the view model.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onPermissionsResult(it)
        }

    /**
     * Opens the system document picker. The mime type array passed from onAttachClick filters what
     * can be picked.
     */
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            onDocumentResult(it)
        }

    /**
     * The launch input is a request id string. The result is a pair of that id and the picked Uri,
     * which is null when nothing usable was picked.
     */
    private val imageLauncher =
        registerForActivityResult(FilePickerContract(this)) {
            onFilePicked(it)
        }

    internal val binding by viewBinding { ChatBinding.bind(it.requireView()) }

    // the screen's own store keeps the view model, and clears it when the screen goes for good
    internal val viewModel: ChatSearchViewModel by lazyResolveViewModel(ChatSearchViewModel::class, { viewModelStore },
        extras = { defaultViewModelCreationExtras }, scope = KoinScopes.rootScopeOf(KoinInitializer.koinApp))

    /**
     * Read once from the fragment arguments. API 33 and above use the type-safe overload and older
     * versions the deprecated one. The value is null when there are no arguments or the key is
     * missing.
     */
    internal val conversationArgs by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(ARG_CONVERSATION, ArticleRequest::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ArticleRequest>(ARG_CONVERSATION)
        }
    }
    /**
     * Created in setupPopupMenu and shown by the options icon click listener.
     */
    private var popupMenu: PopupMenu? = null
    /**
     * The agent last drawn in the header. The content observer compares against it so the avatar
     * and title are redrawn only when the agent changes.
     */
    internal var currentAgent: AgentInfo? = null
    // Read grants handed to viewer apps, revoked when the fragment is destroyed.
    private val grantedUris: MutableList<Pair<String, Uri>> = ArrayList()

    /**
     * The two modules are loaded before viewModel is first read on the next lines, so the lazy
     * view model can be resolved from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the view model is resolved from these modules, loaded here since the chat this one
        // replaces unloads them on its way out
        KoinInitializer.koinApp.koin.loadModules(listOf(DependencyModule.module))
        KoinInitializer.koinApp.koin.loadModules(listOf(KnowledgeBaseModule.knowledgeBaseModule))
        val conversationId = conversationArgs?.conversationId
        // A non-null content value means the view model outlived a configuration change and
        // already holds a conversation, so initializing again would reload it.
        if (viewModel.contentLiveData.value != null) {
            Logger.debug("Configuration change detected, skip initialize")
        } else {
            viewModel.initialize(conversationId)
        }
        // Below Android 10 (Q), writing to shared storage needs WRITE_EXTERNAL_STORAGE, so the
        // current grant is cached in the view model. On Q and above the flag is left as the view
        // model has it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            viewModel.isStoragePermissionGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Another ChatFragment in the parent's child fragment manager still needs the module. If there
     * is no parent fragment, the lookup yields null and the module is unloaded.
     */
    override fun onDestroy() {
        // keep the module loaded while another chat fragment is still attached to the parent
        val fragment = parentFragment?.childFragmentManager?.fragments?.find { it is ChatFragment }
        if (fragment == null) {
            KoinInitializer.koinApp.koin.unloadModules(listOf(DependencyModule.module))
        }
        // The revokeUriPermission overload that takes a package name exists from API 26 (O). Below
        // that, the recorded grants are only dropped from the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            grantedUris.forEach { (packageName, uri) -> context?.revokeUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        }
        grantedUris.clear()
        super.onDestroy()
    }

    /**
     * Clearing focus resets the focus divider colour. Pending handler work is dropped. The search
     * job is cancelled and nulled so the view model can start a fresh one after resume.
     */
    override fun onPause() {
        super.onPause()
        binding.editTextSendANewMessage.clearFocus()
        mainHandler.removeCallbacksAndMessages(null)
        viewModel.searchJob?.cancel()
        viewModel.searchJob = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Insets, listeners, the RecyclerView's adapter and layout manager, and the popup menu are all
     * set up before any observer is attached. Observers may deliver a stored value at once and
     * then need those views ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsetter()
        setupWindowInsets()
        setupClickListeners()
        setupRecyclerView()
        setupExpandButton()
        setupFocusListener()
        setupTextWatcher()
        setupPopupMenu()

        // Set initial transition instantly (no animation)
        binding.agentHeader.root.apply {
            // Only an existing conversation, one with an id, gets an initial header state. The ban
            // flag and agent presence choose the target. For example, banned with no agentId goes
            // from collapsed_no_agent to expanded_no_agent_closed, and not banned with an agent
            // goes to expanded_with_agent.
            if( conversationArgs?.conversationId != null ) {
                val hasAgent = conversationArgs?.agentId != null
                val isBanned = conversationArgs?.isBanned == true

                // set initial transition
                when {
                    isBanned && !hasAgent ->
                        setTransition(R.id.collapsed_no_agent, R.id.expanded_no_agent_closed)
                    isBanned && hasAgent ->
                        setTransition(R.id.collapsed_no_agent, R.id.expanded_with_agent_closed)
                    !isBanned && !hasAgent ->
                        setTransition(R.id.collapsed_no_agent, R.id.expanded_no_agent)
                    !isBanned && hasAgent ->
                        setTransition(R.id.collapsed_no_agent, R.id.expanded_with_agent)
                    else -> setTransition(R.id.expanded_no_agent, R.id.collapsed_no_agent)
                }

                // now instantly set to end state (no animation)
                setTransitionDuration(0)
                // With duration 0, transitionToEnd jumps straight to the chosen end state, so the
                // header appears already settled.
                transitionToEnd()
            }
        }

        observeConversationState()
        observeAttachment()
        observeFilePickerRequests()
        // Each event's payload is cast to LocalFile and handed to openFile.
        observeLiveData(viewModel.downloadErrorEvent) { openFile(it as LocalFile) }
        // For the "chatbot" channel, both the online and away subtitles become the assistant
        // label.
        val isChatbot = conversationArgs?.channel == "chatbot"
        val onlineText = if (isChatbot) R.string.dixa_toolbar_agent_assistant else R.string.dixa_toolbar_agent_online
        val awayText = if (isChatbot) R.string.dixa_toolbar_agent_assistant else R.string.dixa_toolbar_agent_away
        binding.agentHeader.run {
            val hasAgent = conversationArgs?.agentId != null
            val isBanned = conversationArgs?.isBanned
            // When an agent id exists but isBanned is null, no branch matches and the header title
            // and subtitle are left as the layout has them.
            when {
                !hasAgent -> setAgentName(null, null)
                isBanned == true && hasAgent -> setAgentName(conversationArgs?.agentId, getString(awayText))
                isBanned == false && hasAgent -> setAgentName(conversationArgs?.agentId, getString(onlineText))
            }
        }
        observeFailedMessages()
        observeLiveData(viewModel.conversationEvents, ConversationEventsObserver(this))
        observeLiveData(viewModel.uiState, StateContext(this))
        observeFormConfirmRequests()
        observeErrors()
        observePermissionRequests()
        observeAgentTyping()

        // setup background gradient
        val lightGreen = viewModel.settings.theme.gradientColors.first
        val darkGreen = viewModel.settings.theme.gradientColors.second
        binding.run {
            agentHeader.motionLayout.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                colors = intArrayOf(lightGreen, darkGreen)
            }
            viewStatusBar.setBackgroundColor(lightGreen)
        }
        // Register with the lifecycle.
        activity?.window?.decorView?.apply {
            // Each keyboard show or hide rechecks whether the list was at its end and, if so,
            // keeps the last message in view.
            imeVisibilityObserver.observe(this) { imeVisible ->
                scrollIfNeeded(adapter.itemCount)
            }
            lifecycle.addObserver(imeVisibilityObserver)
            // The typing indicator animation runs from here on. setAgentTyping only switches its
            // visibility.
            binding.agentTypingIndicator.start()
        }
    }

    /** Shows the ended-conversation card unless the keyboard is up (ToggleConversationEndedFunction, which holds its body). */
    internal fun toggleConversationEndedVisibility(imeVisible: Boolean) = ToggleConversationEndedFunction(this).invoke(imeVisible)

    /**
     * Force scrolls always pin. Otherwise the list pins only when the last item is already
     * visible. For example, with 10 items (lastIndex 9) and last visible position 9 it scrolls,
     * while at position 5 it stays where the user scrolled to.
     */
    private fun handleScrollRequest(scroll: ScrollRequest) {
        // Pin to bottom if force scroll was requested or the last item is already visible
        val isNearBottom = layoutManager.findLastVisibleItemPosition() == adapter.currentList.lastIndex
        if (scroll.isForce || isNearBottom) {
            // Clearing handler work first prevents any earlier pending work from running after the
            // scroll about to be scheduled.
            mainHandler.removeCallbacksAndMessages(null)
            binding.recyclerViewChat.apply {
                // The scroll runs after the next layout so that it sees the new item count. The
                // listener is removed once it has run.
                doOnNextLayout {
                    scrollToPosition(this@ChatFragment.adapter.itemCount)
                }
            }
        }
    }

    /**
     * Observe [ChatSearchViewModel.timeoutFlagLiveData] and show/hide typing indicator
     */
    private fun observeAgentTyping() {
        // Each emitted flag switches the typing indicator between visible and gone.
        observeLiveData(viewModel.timeoutFlagLiveData) { isTyping ->
            setAgentTyping(isTyping)
        }
    }

    /**
     * Update text input divider color when text input field is focused
     */
    private fun setupFocusListener() {
        // Both colours are read once, when the listener is set, so a later theme change is not
        // reflected in the divider.
        val bind = binding
        val selected = viewModel.settings.theme.gradientColors.first
        val notSelected = ActivityCompat.getColor(requireContext(), R.color.dixa_light_neutral)
        bind.editTextSendANewMessage.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.onInputFocused()
            }
            bind.viewHasFocusDivider.setBackgroundColor(if(hasFocus) selected else notSelected)
        }
        // This is one of two text watchers on the input. The expand and collapse watcher is added
        // separately in setupTextWatcher.
        binding.editTextSendANewMessage.addTextChangedListener(ViewModelTextWatcher(this))
    }

    /**
     * - Update toolbar, message list, and empty conversation placeholder
     * when received update from [ChatSearchViewModel.contentLiveData]
     */
    private fun observeConversationState() {
        // Handles three state kinds: full content, the idle loading state and an error carrying a
        // throwable.
        observeLiveData(viewModel.contentLiveData) { state ->

            when(state) {
                is ConversationContent -> {
                    val conversation = state
                    // Null when there is no current agent id or the id is not in the agent map. A
                    // null result selects the no-agent header states below.
                    val agent = conversation.agentsInConversation[conversation.currentAgentId]
                    // With isLoading false, setAgentState only hides the shimmer, so the other
                    // arguments have no effect here.
                    setAgentState(
                        isLoading = false,
                        conversationId = conversationArgs?.conversationId,
                        isMessagingAllowed = conversationArgs?.isMessagingAllowed ?: false,
                        isBanned = conversationArgs?.isBanned ?: false,
                    )
                    val isConversationEnded = conversation.isBanned
                    val isEmptyConvo = conversation.messages.isEmpty()
                    val isStageClosed = (conversation.stage == SocketState.CLOSED)
                    val isStageTerminal = (conversation.stage == SocketState.TERMINAL_CLOSE)
                    val isAgentExists = (agent != null)

                    binding.agentHeader.motionLayout.apply {
                        // An empty conversation keeps the header state set in onViewCreated.
                        // Otherwise a banned conversation wins over a closed one. For example, an
                        // agent present with stage CLOSED and not banned gives
                        // expanded_with_agent_closed, while the same with isBanned gives
                        // expanded_with_agent_banned.
                        if (!isEmptyConvo) {
                            val endState = when {
                                !isAgentExists && isConversationEnded -> R.id.expanded_no_agent_banned
                                !isAgentExists && (isStageClosed || isStageTerminal) -> R.id.expanded_no_agent_closed

                                isAgentExists && isConversationEnded -> R.id.expanded_with_agent_banned
                                isAgentExists && (isStageClosed || isStageTerminal) -> R.id.expanded_with_agent_closed
                                !isAgentExists -> R.id.expanded_no_agent
                                else -> R.id.expanded_with_agent
                            }

                            transitionToState(endState)
                        }
                    }

                    binding.textViewEmptyConversationPlaceholder
                        .setVisible(conversation.messages.isEmpty())
                    binding.agentHeader.run {
                        // The avatar is reloaded only for a non-null agent that differs from the
                        // one drawn. The stored copy keeps the type "chatbot" for robots and null
                        // otherwise. A null or unchanged agent is simply stored.
                        if (
                            agent != null
                            && agent != currentAgent
                        ) {
                            val isRobot = agent.type == "chatbot"
                            if (isRobot) {
                                imageViewAgentPhoto.showChatbot()
                            } else {
                                imageViewAgentPhoto.hideAvatar()
                            }

                            imageViewAgentPhoto.setAgent(agent.name, agent.avatarUrl, isRobot)

                            textViewTitle.text = agent.name
                            textViewSubTitle.text = getString(
                                if (isRobot) R.string.dixa_toolbar_agent_assistant else R.string.dixa_toolbar_agent_online
                            )
                            currentAgent = AgentInfo(agent.name, agent.avatarUrl, if (isRobot) "chatbot" else null)
                        } else {
                            currentAgent = agent
                        }
                    }

                    // Input views are shown only when messaging is allowed and the socket is OPEN,
                    // while being enabled depends only on the ban. The attach button is left alone
                    // while an attachment is pending, because showAttachment hides it then.
                    val enableSendMessages = conversation.isMessagingAllowed && conversation.stage == SocketState.OPEN
                    binding.run {
                        listOf(
                            editTextSendANewMessage,
                            viewHasFocusDivider,
                            imageButtonSendMessage
                        ).forEach {
                            it.setVisible(enableSendMessages)
                        }
                        imageButtonSendMessage.isEnabled = !isConversationEnded
                        editTextSendANewMessage.isEnabled = !isConversationEnded
                        imageViewAttachFile.isEnabled = !isConversationEnded
                        if (viewModel.attachment.value == null) {
                            imageViewAttachFile.setVisible(enableSendMessages)
                        }
                    }

                    // True for CLOSED and TERMINAL_CLOSE, the same stages that select the closed
                    // header states above.
                    val duringInactivity: Boolean = conversation.stage.let {
                        when (it) {
                            SocketState.CLOSED -> true
                            SocketState.TERMINAL_CLOSE -> true
                            else -> false
                        }
                    }

                    // False only when the last message is a ContactForm or a Form of type
                    // CONTACT_FORM. Any other message, and a null lastMessage, gives true.
                    val isNotGettableContact: Boolean = conversation.lastMessage.let {
                        when (it) {
                            is ContactForm -> false
                            is Form -> {
                                if (it.formType == ContactFormType.CONTACT_FORM) {
                                    false
                                } else true
                            }
                            else -> true
                        }
                    }

                    // For example, stage CLOSED with the keyboard hidden and a plain text last
                    // message shows the card. Opening the keyboard, or a contact form as the last
                    // message, keeps it hidden.
                    binding.cardViewEndedConversationContainer.setVisible(
                        duringInactivity &&
                                !imeVisibilityObserver.imeVisible &&
                                isNotGettableContact
                    )

                    val peekMessage = conversation.messages.lastOrNull()

                    val currentMessage = peekMessage?.item
                    val newListSize = conversation.messages.size
                    val isSurveyMessage = currentMessage is CustomerSatisfaction
                    val isFormMessage = currentMessage is FormMessage
                    // Measured before submitList, so it describes the list as the user currently
                    // sees it.
                    val isLastItemVisible =
                        layoutManager.findLastVisibleItemPosition() == adapter.currentList.lastIndex
                    // The list must grow and either the user is already at the bottom or the
                    // newest item is a survey or form. For example, going from 10 to 11 items
                    // while scrolled up scrolls only if item 11 is a CustomerSatisfaction or
                    // FormMessage.
                    val newMessages = (newListSize > adapter.currentList.size)
                            && (isLastItemVisible || isSurveyMessage || isFormMessage)

                    adapter.submitList(conversation.messages)

                    // keep the list pinned to the bottom when new messages arrive
                    if (newMessages) {
                        mainHandler.removeCallbacksAndMessages(null)
                        binding.recyclerViewChat.apply {
                            // Waiting for the next layout lets the diffed list be laid out first,
                            // so itemCount includes the new messages when the scroll runs.
                            doOnNextLayout {
                                scrollToPosition(this@ChatFragment.adapter.itemCount)
                            }
                        }
                    }
                    // Any stage other than OPEN hides the keyboard. When there is a current agent,
                    // it also marks the avatar as away and sets the away or assistant subtitle.
                    if (conversation.stage != SocketState.OPEN) {
                        val bind = binding
                        view?.hideKeyboard()

                        conversation.currentAgentId?.let { currentId ->
                            val isRobot = conversation.agentsInConversation[currentId]?.type == "chatbot"
                            bind.agentHeader.imageViewAgentPhoto.showAway()
                            bind.agentHeader.textViewSubTitle.text =
                                getString(if (isRobot) R.string.dixa_toolbar_agent_assistant else R.string.dixa_toolbar_agent_away)
                        }

                        // set bottom constraint of recyclerview to cardview
                        bind.recyclerViewChat.apply {
                            // Anchoring the list's bottom to the top of the ended-conversation
                            // card keeps the card from covering the last messages. Assigning
                            // layoutParams again triggers a new layout.
                            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                bottomToTop = R.id.cardViewEndedConversationContainer
                            }
                        }
                    }

                    // Show unseen messages count
                    val unseenCount = conversation.unseenMessagesFromOtherConversationsCounter
                    binding.agentHeader.run {
                        // The badge is hidden at zero, and its text is capped, so 150 shows as
                        // "99+" and 42 as "42".
                        textViewUnseenMessagesBadge.setVisible(unseenCount != 0)
                        textViewUnseenMessagesBadge.text = if (unseenCount <= 99) {
                            unseenCount.toString()
                        } else {
                            "99+"
                        }
                    }

                    // Show end state for banned users
                    val isBanned = conversation.isBanned
                    // A banned user sees the banned layout instead of the message list.
                    binding.recyclerViewChat.setVisible(!isBanned)
                    binding.layoutBanned.root.setVisible(isBanned)
                }

                // The branch matches by equality, so isIdle is true here and setAgentState always
                // takes one of its skeleton branches.
                Idle2.INSTANCE -> {
                    // Loading skeleton for initial feed...
                    val isIdle = state == Idle2.INSTANCE
                    val conversationId = conversationArgs?.conversationId
                    val isMessagingAllowed = conversationArgs?.isMessagingAllowed ?: false
                    val isBanned = conversationArgs?.isBanned ?: false

                    setAgentState(isIdle, conversationId, isMessagingAllowed, isBanned)
                }
                is ThrowableErrorState -> {
                    // The snackbar stays until tapped, and dismissing it navigates up, leaving the
                    // chat.
                    showSendError(state.reason)
                }
            }
        }
    }

    /**
     * Each view is hidden when its text is null or empty, so setAgentName(null, null) hides both
     * title and subtitle.
     */
    private fun setAgentName(
        agentName: String?,
        subTitleText: String?
    ) {
        binding.agentHeader.run {
            textViewTitle.setVisible(!agentName.isNullOrEmpty())
            textViewTitle.text = agentName
            textViewSubTitle.setVisible(!subTitleText.isNullOrEmpty())
            textViewSubTitle.text = subTitleText
        }
    }

    private fun setAgentTyping(isTyping: Boolean) {
        binding.agentTypingIndicator.visibility = if (isTyping) View.VISIBLE else View.GONE
    }

    /**
     * Show the loading skeleton while the conversation is loading, hide it otherwise
     */
    private fun setAgentState(isLoading: Boolean, conversationId: String?, isMessagingAllowed: Boolean, isBanned: Boolean ) {
        val bind = binding
        if( !isLoading ) {
            bind.shimmerContainerView.visibility = View.GONE
        } else if( conversationId != null && (!isMessagingAllowed || isBanned) ) {
            listOf(
                bind.shimmerContainerView,
                bind.skeletonViewFirstChatMessage,
                bind.skeletonViewSecondChatMessage,
                bind.skeletonViewThirdChatMessage,
                bind.skeletonViewSecondChatMessageAgentPhoto
            ).forEach { it.visibility = View.VISIBLE }
        } else {
            listOf(
                bind.shimmerContainerView,
                bind.skeletonViewEmptyConversationPlaceholder
            ).forEach { it.visibility = View.VISIBLE }
        }
    }


    /**
     * Observe [ChatSearchViewModel.attachment] and show thumbnail if an attachment has been selected
     */
    private fun observeAttachment() {
        // Observed against the view lifecycle, so the current attachment is redrawn whenever the
        // view is recreated.
        viewModel.attachment.observe(viewLifecycleOwner) { attachment ->
            showAttachment(attachment)
        }
    }

    /**
     * Observe [ChatSearchViewModel.filePickerRequests] and open the file picker for each request
     */
    private fun observeFilePickerRequests() {
        // Each emitted request id opens the picker once through launchFilePicker, which skips
        // empty ids.
        viewModel.filePickerRequests.observe(viewLifecycleOwner) { requestId ->
            launchFilePicker(requestId)
        }
    }

    /**
     * Observe [ChatSearchViewModel.failedMessages] and offer to resend or delete the message
     */
    private fun observeFailedMessages() {
        observeLiveData(viewModel.failedMessages) { messageId ->
            showFailedMessageSheet(messageId)
        }
    }

    /**
     * Observe [ChatSearchViewModel.formSubmitRequest] and ask the user to confirm the form
     */
    private fun observeFormConfirmRequests() {
        observeLiveData(viewModel.formSubmitRequest) { request ->
            showFormConfirmSheet(request)
        }
    }

    /**
     * Observe [ChatSearchViewModel.snackbarEvent] and show error when observed
     */
    private fun observeErrors() {
        observeLiveData(viewModel.snackbarEvent) { request ->
            showSnackbarRequest(request as ShowSnackBarRequest)
        }
    }

    /**
     * Observe [ChatSearchViewModel.permissionRequestLiveData] and request the permission
     */
    private fun observePermissionRequests() {
        // The payload is cast to a String permission name and requested alone.
        observeLiveData(viewModel.permissionRequestLiveData) { permission ->
            requestPermission(permission as String)
        }
    }

    /**
     * Show an error for a specific throwable
     */
    private fun showSendError(err: Throwable) {
        // Only ChatStartException gets its own message. Every other throwable is reported as a
        // network problem.
        val errorMessageResourceId = when (err) {
            is ChatStartException -> R.string.dixa_unable_to_start_new_conversation_error
            else -> R.string.dixa_network_issues_error_message
        }
        val snackbar = DixaSnackbar.make(binding.coordinatorLayout, Snackbar.LENGTH_INDEFINITE)
        snackbar
            .setIcon(R.drawable.ic_dixa_snackbar_error)
            .setMessage(errorMessageResourceId)
            .setDismissOnClick()
            .setDismissListener { navigateUp() }
            .show()
    }

    /**
     * Show a snackbar for the given request
     */
    private fun showSnackbarRequest(request: ShowSnackBarRequest) {
        // A request without a message text falls back to its string resource.
        val message = request.message ?: getString(request.fallbackString)
        val drawable = request.drawable
        val snackbar = DixaSnackbar.make(binding.frameLayoutChatRoot, Snackbar.LENGTH_INDEFINITE)
        snackbar
            .setIcon(drawable)
            .setMessage(message)
            .setDismissOnClick()
            .show()
    }

    /**
     * true shows the header, divider and list. false hides them so the input can take the screen.
     * The empty placeholder is shown only when the views are visible and the list has no items.
     */
    private fun setCollapsed(collapsed: Boolean) {
        binding.run {
            with(agentHeader.motionLayout) {
                setVisible(collapsed)
            }
            viewHasFocusDivider.setVisible(collapsed)
            recyclerViewChat.setVisible(collapsed)
            textViewEmptyConversationPlaceholder.setVisible(collapsed && adapter.currentList.isEmpty())
        }
    }

    /**
     * Inflating with the root as parent gives the view proper layout params without attaching it
     * there. The close button clears the attachment, and the observer then calls
     * showAttachment(null), which removes the view.
     */
    private fun addAttachmentView(layoutId: Int) {
        val bind = binding

        val attachmentView = LayoutInflater.from(requireContext()).inflate(layoutId, binding.root, false)
        // Set up the close button
        attachmentView.findViewById<ImageView>(R.id.imageViewCancel).setOnClickListener {
            viewModel.attachment.value = null
        }
        bind.frameLayoutAttachment.addView(attachmentView)
    }

    /**
     * Show an attachment in the placeholder layout
     */
    private fun showAttachment(fileDetails: FileDetails?) {
        // A non-null attachment hides the attach button and adds a preview chosen by content type.
        // A type matching neither branch adds no view, although the frame is still made visible.
        if (fileDetails != null) {
            // Hide the attachment button
            binding.imageViewAttachFile.visibility = View.GONE

            val name = fileDetails.fileName
            val size = fileDetails.size
            val mime = fileDetails.contentType
            val uri = fileDetails.documentUri

            val bind = binding

            when (mime) {
                in listOf("image/jpg", "image/jpeg", "image/png", "image/webp", "image/gif", "image/png", "image/heic") -> {
                    // Image preview
                    addAttachmentView(R.layout.dixa_image_attachment)
                    val preview = binding.frameLayoutAttachment.findViewById<ImageView>(R.id.imageViewAttachmentPreview)

                    // The image is cropped to fill the preview and its corners are rounded by 8
                    // dp.
                    Glide
                        .with(requireContext())
                        .load(uri)
                        .transform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(8.dpToPx())
                            )
                        )
                        .into(preview)
                }

                "application/pdf", "text/txt", "" -> {
                    // Type and filename
                    addAttachmentView(R.layout.dixa_file_attachment)

                    val fileTypeIcon = bind.frameLayoutAttachment.findViewById<ImageView>(R.id.imageViewAttachmentType)
                    val fileName = bind.frameLayoutAttachment.findViewById<TextView>(R.id.textViewFileName)
                    val fileSize = bind.frameLayoutAttachment.findViewById<TextView>(R.id.textViewFileSize)
                    val fileType = bind.frameLayoutAttachment.findViewById<TextView>(R.id.textViewFileType)

                    fileTypeIcon.setImageDrawable(ActivityCompat.getDrawable(
                        requireContext(),
                        when (mime) {
                            "application/pdf" -> R.drawable.ic_dixa_attachment_pdf
                            else -> R.drawable.ic_dixa_attachment_other
                        }
                    ))
                    fileName.text = name
                    fileSize.text = formatFileSize(size)
                    // The label is the part after "/" of the matching AttachmentKindHolder's
                    // content type, or of UNKNOWN's. For example, a content type of
                    // "application/pdf" would show "pdf".
                    fileType.text = (AttachmentKindHolder.values().firstOrNull { it.mimeType == mime } ?: AttachmentKindHolder.UNKNOWN).contentType.substringAfter("/")
                }
            }

            // Show the attachment view
            bind.frameLayoutAttachment.visibility = View.VISIBLE
        } else {
            // Remove the attachment view
            binding.frameLayoutAttachment.removeAllViews()
            binding.frameLayoutAttachment.visibility = View.GONE

            // Show the attachment button
            binding.imageViewAttachFile.visibility = View.VISIBLE
        }
    }

    /**
     * Register a new file upload if a file was selected
     */
    private fun onFilePicked(result: Pair<String, Uri?>) {
        // The first element is the picker request id. When the Uri is present and its file info
        // can be read, the file is uploaded and the method returns. A missing Uri or unreadable
        // file registers the request with no file instead.
        result.second?.let { uri ->
            requireContext().queryFileInfo(uri)
        }?.let { file ->
            viewModel.uploadFile(result.first, file)
            return
        }

        viewModel.paginator.registerFile(result.first, null)
    }

    /**
     * Forward the permission results to the view model
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        viewModel.onPermissionsResult(result)
    }

    /**
     * Validate the picked document and set it as the pending attachment
     */
    private fun onDocumentResult(uri: Uri?) {
        // A null Uri, meaning the picker was dismissed, does nothing. The size check is inclusive,
        // so a size of exactly MAX_FILE_SIZE is accepted and one more is rejected with a snackbar.
        // The stored FileDetails gets the mapped holder content type as its fourth argument, not
        // the raw one.
        if (uri != null) {
            val file = requireContext().queryFileInfo(uri)
            if (file != null) {
                if (file.size <= MAX_FILE_SIZE) {
                    val mime = file.contentType
                    val name = (AttachmentKindHolder.values().firstOrNull { it.mimeType == mime }
                        ?: AttachmentKindHolder.UNKNOWN).contentType
                    viewModel.attachment.value = FileDetails(file.documentUri, file.fileName, file.size, name)
                } else {
                    showSnackbar(R.string.dixa_select_a_smaller_file_error_message, binding.frameLayoutChatRoot)
                }
            } else {
                showSnackbar(R.string.dixa_error_select_an_attachment, binding.frameLayoutChatRoot)
            }
        }
    }

    /**
     * Open a file with an external app, or the downloads screen if no app can show it
     */
    fun openFile(attachment: LocalFile) {
        // An unparsable uri is logged and reported with a snackbar instead of being opened.
        val uri: Uri
        try {
            uri = Uri.parse(attachment.uri)
        } catch (e: Exception) {
            Logger.log(2, "Failed to open a file from uri. Uri=" + attachment.uri, null, e)
            showSnackbar(R.string.dixa_open_file_error, binding.frameLayoutChatRoot)
            return
        }
        // The type comes from the content resolver and may be null, in which case the intent
        // carries the uri with no type.
        val type = requireContext().contentResolver.getType(uri)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, type)
        // The task flags are added alongside this read grant, which the launched viewer receives
        // with the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Only an exported default handler is used. Without one the downloads screen opens
        // instead.
        val info = intent.resolveActivityInfo(requireContext().packageManager, 0)
        if (info != null && info.exported) {
            val packageManager = requireContext().packageManager
            val resolveInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            }
            // grant access to every app that can handle the file
            resolveInfos.map { it.activityInfo.packageName }.forEach { packageName ->
                requireContext().grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                grantedUris.add(Pair(packageName, uri))
            }
            startActivity(intent)
            return
        }
        startActivity(Intent(DownloadManager.ACTION_VIEW_DOWNLOADS))
    }


    /**
     * Unlike the strict equality used elsewhere, this check uses >=. For an empty list, lastIndex
     * is -1, so it holds and the list is scrolled to position 0.
     */
    private fun scrollIfNeeded( newSize: Int ) {
        val isLastItemVisible =
            layoutManager.findLastVisibleItemPosition() >= adapter.currentList.lastIndex
        if( isLastItemVisible ) {
            layoutManager.scrollToPositionWithOffset(adapter.currentList.size, 0)
        }
    }

    /**
     * Attach the expand/collapse text watcher to the input field
     */
    private fun setupTextWatcher() {
        // ExpandCollapseTextWatcher gets the whole binding, so it can change any bound view as the
        // text changes.
        binding.editTextSendANewMessage
            .addTextChangedListener(ExpandCollapseTextWatcher(binding))
    }

    /**
     * Show the agent's avatar image and apply the chat gradient colors
     */
    fun showAgentPhoto(view: AgentPhotoView, info: DefaultAgent) {
        // Local and remote avatars are loaded by name. Any other avatar kind hides the view. The
        // gradient colours are applied in every case.
        when (val image = info.avatarImageResource) {
            is Local -> view.setLocalImage(info.name, image.imageResId)
            is RemoteAvatarImage -> view.setup(info.name, image.url)
            else -> view.visibility = View.GONE
        }
        view.setColors(
            viewModel.settings.theme.gradientColors.first, viewModel.settings.theme.gradientColors.second
        )
    }

    /**
     * Create the options popup menu with the end conversation item
     */
    private fun setupPopupMenu() {
        // The menu is anchored to the options icon and has one item with id 0, which
        // onMenuItemClick maps to ending the conversation.
        popupMenu = PopupMenu(requireContext(), binding.agentHeader.imageOptions)
        popupMenu!!.menu.add(0, 0, 0, getString(R.string.dixa_end_conversation_title))
        popupMenu!!.setOnMenuItemClickListener { onMenuItemClick(it) }
    }

    /**
     * Handle popup menu clicks; item 0 ends the conversation
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning true marks the click as handled. Any other id is left unhandled.
        return when (item.itemId) {
            0 -> {
                viewModel.navigationRouter.navigate(EndConversationDestination)
                true
            }

            else -> false
        }
    }

    /**
     * Update [ConstraintLayout] layout params, targeting [R.id.editTextSendANewMessage]
     * @param topConstraint top of target view is constrained to this component
     */
    private fun setInputTopConstraint(topConstraint: Int) {
        // Passing -1, the value of ConstraintLayout.LayoutParams.UNSET, removes the top
        // constraint. Any other value is a view id whose bottom the input's top follows.
        binding.run {
            (editTextSendANewMessage.layoutParams as ConstraintLayout.LayoutParams).apply {
                // top constraint
                topToBottom = topConstraint
                editTextSendANewMessage.layoutParams = this
            }

            // top margin
            editTextSendANewMessage.apply {
                layoutParams = (editTextSendANewMessage.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        // Keeps the current left, end and bottom margins and sets the top margin
                        // to 24 dp, with the end margin passed in the right slot.
                        setMargins(
                            marginLeft,
                            24.dpToPx(),
                            marginEnd,
                            marginBottom
                        )
                    }
            }
        }
    }

    /**
     * Apply ime and navigation bar insets as bottom margin of the root container
     */
    private fun setupInsetter() {
        // Keyboard and navigation bar heights become the root container's bottom margin, so the
        // input sits above whichever is taller.
        binding.constraintLayoutRootContainer.applyInsetter {
            type(ime = true, navigationBars = true) {
                margin(bottom = true)
            }
        }
    }

    /**
     * Setup window insets for root view
     */
    private fun setupWindowInsets() {
        // The status bar strip takes the status bar inset as its height. The insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val size = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            binding.viewStatusBar.run {
                layoutParams = layoutParams.apply {
                    height = size
                }
            }
            insets
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerViewChat.run {
            adapter = this@ChatFragment.adapter
            (itemAnimator as SimpleItemAnimator).run {
                // Change animations are off, so an updated item is rebound in place instead of
                // cross-fading.
                supportsChangeAnimations = false
            }
            layoutManager = this@ChatFragment.layoutManager
        }

        // Scroll request payloads are cast to ScrollRequest, and handleScrollRequest decides
        // whether to pin to the bottom.
        observeLiveData(viewModel.scrollRequestEvent) { handleScrollRequest(it as ScrollRequest) }
    }

    private fun setupExpandButton() {
        // The divider's visibility serves as the mode flag. When visible, the other views are
        // hidden and the input gets height 0 (match constraints) with its top tied to the status
        // bar, so it fills the screen. Otherwise the views return, the input wraps its content and
        // its top constraint is removed.
        binding.imageButtonExpandAndCollapseChat.setClickListener {
            if (binding.viewHasFocusDivider.visibility == View.VISIBLE) {
                setCollapsed(false)
                binding.imageButtonExpandAndCollapseChat.setImageDrawable(
                    ActivityCompat.getDrawable(
                        requireContext(), R.drawable.ic_dixa_collapse_chat
                    )
                )
                binding.editTextSendANewMessage.layoutParams = binding.editTextSendANewMessage.layoutParams.apply {
                    height = 0
                }
                setInputTopConstraint(binding.viewStatusBar.id)
            } else {
                setCollapsed(true)
                binding.imageButtonExpandAndCollapseChat.setImageDrawable(
                    ActivityCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_dixa_expand_chat
                    )
                )
                binding.editTextSendANewMessage.layoutParams = binding.editTextSendANewMessage.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setInputTopConstraint(-1)
            }
        }
    }

    /**
     * Set click listeners for this fragment
     */
    private fun setupClickListeners() {
        binding.run {

            imageViewAttachFile.setClickListener {
                onAttachClick()
            }

            imageButtonSendMessage.setClickListener {
                onSendClick()
            }

            agentHeader.run {
                imageViewArrowBack.setClickListener {
                    navigateUp()
                }
            }

            buttonStartNewConversation.setClickListener {
                onStartNewConversation()
            }

            editTextSendANewMessage.setClickListener {
                onEditTextClick()
            }

            agentHeader.imageOptions.setClickListener {
                popupMenu?.show()
            }
        }
    }

    private fun navigateUp() {
        viewModel.navigationRouter.navigateUp()
    }

    /**
     * Opens a new chat screen whose arguments wrap an ArticleRequest built from two nulls.
     */
    private fun onStartNewConversation() {
        val parcelable = ArticleRequest(null, null)
        val conversationParcelable = ChatParcelable(parcelable)
        viewModel.navigationRouter.navigate(
            conversationParcelable,
        )
    }

    private fun onEditTextClick() {
        viewModel.onInputFocused()
    }

    /**
     * Text is trimmed, so whitespace-only input with no attachment is ignored. If the input is in
     * the enlarged mode (divider gone), the normal layout is restored first. The view model reads
     * the text before the field is cleared.
     */
    private fun onSendClick() {
        val text = binding.editTextSendANewMessage.text.toString().trim()
        val hasAttachment = viewModel.attachment.value != null
        val hasText = text.isNotBlank()

        if (hasAttachment || hasText) {
            if (binding.viewHasFocusDivider.visibility == View.GONE) {
                setCollapsed(true)
                binding.imageButtonExpandAndCollapseChat.setImageDrawable(
                    ActivityCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_dixa_expand_chat
                    )
                )
                binding.editTextSendANewMessage.layoutParams = binding.editTextSendANewMessage.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setInputTopConstraint(-1)
            }
            viewModel.sendMessage(text)

            // Clear input UI
            binding.editTextSendANewMessage.setText("")
            view?.hideKeyboard()
        }
    }

    private fun onAttachClick() {
        // These types filter the system document picker. onDocumentResult still checks size and
        // maps the content type afterwards.
        val mimeTypes = arrayOf(
            "image/jpg",
            "image/jpeg",
            "image/png",
            "text/plain",
            "image/gif",
            "image/heic",
            "application/pdf",
            "image/webp"
        )
        documentLauncher.launch(mimeTypes)
    }

    /**
     * Prompt the user for the requested permission
     */
    private fun requestPermission(permission: String) {
        permissionLauncher.launch(arrayOf(permission))
    }

    /**
     * Open the file picker for the given request
     */
    private fun launchFilePicker(requestId: String) {
        // An empty request id does not open the picker.
        if (requestId.isNotEmpty()) {
            imageLauncher.launch(requestId)
        }
    }

    /**
     * Show failed message bottom sheet
     */
    private fun showFailedMessageSheet(messageId: String?) {
        // The message id is unwrapped only when resend or delete is tapped. Each action dismisses
        // the sheet after calling the view model.
        val bottomSheet = BottomSheetDialog(requireContext())
        bottomSheet.setContentView(R.layout.dixa_chat_failed_message_bottom_sheet)

        bottomSheet.findViewById<TextView>(R.id.textViewResend)?.setClickListener {
            viewModel.resendMessage(messageId!!)
            bottomSheet.dismiss()
        }

        bottomSheet.findViewById<TextView>(R.id.textViewDelete)?.setClickListener {
            viewModel.deleteMessage(messageId!!)
            bottomSheet.dismiss()
        }

        bottomSheet.show()
    }

    /**
     * Show form submit message bottom sheet
     */
    private fun showFormConfirmSheet(request: SubmitFormRequest?) {
        // When the request carries preSubmit data, the question is shown as HTML and the submit
        // and cancel buttons take their labels from the matching button actions. Otherwise the
        // layout's own texts stay.
        val bottomSheet = BottomSheetDialog(requireContext(), R.style.DixaBottomSheetDialog)
        bottomSheet.setContentView(R.layout.dixa_form_send_confirm_bottom_sheet_dialog)
        val question = bottomSheet.findViewById<TextView>(R.id.textViewQuestion)
        val submit = bottomSheet.findViewById<MaterialButton>(R.id.buttonSubmit)
        val cancel = bottomSheet.findViewById<MaterialButton>(R.id.buttonCancel)

        request?.preSubmit?.let { preSubmit ->
            question?.setFormattedText(preSubmit.question, "text/html")

            preSubmit.buttons.forEach { button ->
                when (button.action) {
                    ButtonAction.ACTION_SUBMIT -> {
                        submit?.text = button.label
                    }

                    ButtonAction.ACTION_CANCEL -> {
                        cancel?.text = button.label
                    }
                }
            }
        }

        submit?.setClickListener {
            // The request is unwrapped only on tap, and the sheet closes after the form is handed
            // to the view model.
            viewModel.submitForm(request!!)
            bottomSheet.dismiss()
        }

        cancel?.setClickListener {
            bottomSheet.dismiss()
        }

        bottomSheet.show()
    }

    companion object {
        private const val ARG_CONVERSATION = "conversation_parcelable"
        /**
         * The inclusive upper limit compared with a picked document's size in onDocumentResult.
         */
        private const val MAX_FILE_SIZE = 10_000_000L
    }
}
