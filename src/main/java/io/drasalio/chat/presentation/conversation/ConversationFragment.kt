/*
 * Shows one chat conversation and turns the user's actions into intents for
 * ConversationFragmentViewModel. The fragment's arguments feed an OnAppeared intent. Events from
 * vmEventFlow then fill a ChatKit MessagesListAdapter and update the top bar, or pop the screen.
 * Option, report and hide dialogs report back through listener callbacks or a fragment result,
 * keyed by fixed strings. Sending an image goes through a camera permission check, then the image
 * cropper, then a send intent. setupConversation has to run before any message event arrives,
 * because the adapter is created there and every adapter call is null-safe, so events that arrive
 * earlier are dropped.
 */
package io.drasalio.chat.presentation.conversation

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import io.drasalio.android.chat.R
import io.drasalio.android.chat.databinding.FragmentConversationBinding
import io.drasalio.chat.extensions.scrollToLastMessage
import io.drasalio.chat.presentation.model.MessageViewItem
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsEvent
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.extensions.loadImageGlide
import io.drasalio.core.presentation.base.fragment.BaseFragment
import io.drasalio.core.presentation.dialog.DialogViewItem
import io.drasalio.core.presentation.dialog.ReportOptionsDialog
import io.drasalio.core.presentation.main.MainActivity
import io.drasalio.core.presentation.main.SpaceCropImageContract
import io.drasalio.core.presentation.main.topbar.showMoreOptions
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the listener interfaces of both dialogs and of the ChatKit input, so dialog taps,
 * text submits and attachment taps all call back into this fragment.
 */
class ConversationFragment : BaseFragment<ConversationFragmentViewModel, FragmentConversationBinding>(), ConversationOptionsDialog.DialogItemClickListener, MessageInput.InputListener, MessageInput.AttachmentsListener, ReportOptionsDialog.DialogItemClickListener {

    override val layout: Int = R.layout.fragment_conversation

    override val viewModel: ConversationFragmentViewModel by viewModel()

    /**
     * Read from the arguments on every access; a missing name gives an empty string.
     */
    private val hiName: String
        get() = requireArguments().getString(KEY_CHAT_NAME).orEmpty()

    /**
     * Reports the conversation id argument as the item id, which is null when the argument is
     * missing.
     */
    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(
            screen = ScreenAnalytics.CHAT_CONVERSATION,
            bundle = listOf(AnalyticsParam.ITEM_ID to requireArguments().getString(KEY_CONVERSATION_ID))
        )

    private lateinit var imageLoader: ImageLoader
    /**
     * Kept so the global layout listener added in onViewCreated can be detached and released in
     * onDestroyView.
     */
    private var inputLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Null until setupConversation runs; every use goes through a safe call, so events that arrive
     * earlier do nothing.
     */
    private var messagesAdapter: MessagesListAdapter<MessageViewItem>? = null

    /**
     * Registered at field initialisation, since result launchers must be registered before the
     * fragment is created. Only a successful crop whose file path can be resolved is sent; a
     * cancelled or failed crop does nothing.
     */
    private val cropImageContract: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(SpaceCropImageContract()) {
            if (it.isSuccessful) {
                it.getUriFilePath(requireContext())?.let { uri ->
                    viewModel.onIntent(ConversationIntent.OnSendImageMessageTapped(uri))
                }
            }
        }

    /**
     * When permission is granted, openExternalPicturePicker runs again, now passes its permission
     * check and opens the cropper. A denial only asks the view model to show a message.
     */
    private val cameraPermissionContract: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openExternalPicturePicker()
            } else {
                viewModel.onIntent(
                    ConversationIntent.OnShowCameraPermissionMessage
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view, so a dialog result still arrives after
        // the view is recreated. The string under "dialogResult" is forwarded, for example
        // "hideFromGroup".
        setFragmentResultListener("dialogResult") { _, bundle ->
            bundle.getString("dialogResult")?.let { result ->
                resolveDialogResult(result)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults for missing arguments: the interlocutor list becomes empty and the group flag
        // becomes false. The conversation id and name may be passed on as null.
        requireArguments().also {
            viewModel.onIntent(
                ConversationIntent.OnAppeared(
                    conversationId = it.getString(KEY_CONVERSATION_ID),
                    participant = it.getStringArrayList(KEY_INTERLOCUTOR).orEmpty(),
                    interlocutorName = it.getString(KEY_CHAT_NAME),
                    isGroup = it.getBoolean(KEY_CHAT_GROUP)
                )
            )
        }

        // Shows the name from the arguments at first; setInterlocutorData replaces this title when
        // interlocutor events arrive.
        topBar.setCustomTitle { TitleDirect(null, title = hiName) }
        topBar.showMoreOptions(requireContext(), true, ensureAdded(ConversationFragmentOnViewCreatedClosure3(this)))
        topBar.showSmallBackButton()

        (activity as? MainActivity)?.showBottomNavigation(show = false)
        setupConversation()

        // Runs only when focus is gained. The coroutine uses the view lifecycle scope, so it is
        // cancelled if the view is destroyed first.
        binding.input.inputEditText.setOnFocusChangeListener { _, isInputFocused ->
            if (isInputFocused) {
                viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = ConversationFragmentOnViewCreatedClosure5x1(this@ConversationFragment)
                )
            }
        }

        // Captured by the listener below as the last height sent to the view model.
        var currentSize = 0
        binding.input.viewTreeObserver.addOnGlobalLayoutListener(
            ViewTreeObserver.OnGlobalLayoutListener {
                // Global layout fires on every layout pass, so only height changes are forwarded.
                // Going from 0 to 120 sends 120; a later pass still at 120 sends nothing.
                if (binding.input.measuredHeight == currentSize) {
                    return@OnGlobalLayoutListener
                } else {
                    currentSize = binding.input.measuredHeight
                    viewModel.onIntent(ConversationIntent.OnMessageBoxSizeChanged(currentSize))
                }
            }.also { inputLayoutListener = it })
    }

    override fun onDestroyView() {
        // The view is already detached here, so the listener is taken off the window's observer
        inputLayoutListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Drops the reference so the listener, which captures the binding, is not held past the
        // view.
        inputLayoutListener = null
        super.onDestroyView()

        // Sent after the base teardown, so the view model learns that the conversation is off
        // screen.
        viewModel.onIntent(ConversationIntent.OnDisappeared)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()

        // Collects only while the view lifecycle is at least STARTED and stops when the view scope
        // ends. Events emitted while stopped are handled only if the flow keeps them.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is ConversationEvent.OnReceivedMessages -> addMessages(event.messages)

                    is ConversationEvent.OnUpdateMessages -> updateMessages(event.messages)

                    is ConversationEvent.OnUpdateInterlocutorData -> {
                        setInterlocutorData(
                            avatarUrl1 = event.avatarUrl,
                            avatarUrl2 = null,
                            name = event.name
                        )
                    }

                    is ConversationEvent.OnUpdateInterlocutorGroupData -> {
                        setInterlocutorData(
                            avatarUrl1 = event.avatarUrl,
                            avatarUrl2 = event.avatarUrl2,
                            name = event.name
                        )
                    }

                    is ConversationEvent.OnConversationDeleted -> {
                        // The screen is closed once its conversation no longer exists.
                        findNavController().popBackStack()
                    }

                    is ConversationEvent.OnConversationHidden -> {
                        // Closed the same way as a deletion once the user has hidden the
                        // conversation.
                        findNavController().popBackStack()
                    }

                    is ConversationEvent.OnSendMessage -> {
                        (activity as MainActivity).sendEventAnalytics(AnalyticsEvent.CHAT_MESSAGE_SENT)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * One-to-one chats pass null as the second avatar; group chats pass both avatars.
     */
    private fun setInterlocutorData(avatarUrl1: String?, avatarUrl2: String?, name: String?) =
        topBar.setCustomTitle { ConversationFragmentSetInterlocutorDataClosure(name, this@ConversationFragment, avatarUrl1, avatarUrl2)(this) }

    private fun setupConversation() {
        // Loads every avatar and image through the Glide extension; the third loader argument is
        // not used.
        imageLoader = ImageLoader { imageView, url, _ ->
            imageView.loadImageGlide(url = url)
        }

        // Incoming and outgoing text messages use the custom holders at the end of this class,
        // each with its own layout.
        val holders = MessageHolders().apply {
            setIncomingTextHolder(CustomIncomingMessageViewHolder::class.java)
            setIncomingTextLayout(R.layout.in_message_layout)

            setOutcomingTextHolder(CustomOutcomingMessageViewHolder::class.java)
            setOutcomingTextLayout(R.layout.out_message_layout)
        }

        // ChatKit compares each message's user id with this sender id to decide whether the
        // message shows as outgoing or incoming.
        messagesAdapter = MessagesListAdapter(viewModel.userId, holders, imageLoader)
        messagesAdapter?.setOnMessageLongClickListener(::onMessageLongClick)
        // A tap on a row's btnOptions view opens the per-message options dialog for that message.
        messagesAdapter?.registerViewClickListener(
            R.id.btnOptions
        ) { _, message -> openMessageOptionsDialog(message) }
        binding.messagesList.setAdapter(messagesAdapter)
        // Submits arrive in onSubmit and attachment taps arrive in onAddAttachments.
        binding.input.setInputListener(this)
        binding.input.setAttachmentsListener(this)
    }

    /**
     * Copies the message text to the clipboard and confirms with a toast; a null or blank text
     * does nothing.
     */
    private fun onMessageLongClick(message: MessageViewItem) {
        val text = message.messageText
        if (text.isNullOrBlank().not()) {
            val clipboard =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("plain text", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                requireContext(),
                getString(io.drasalio.android.core.R.string.description_copied_clipboard),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * More than one message is treated as a full batch: any current rows are cleared and the batch
     * is added with addToEnd. A single message is treated as a new one and goes to the newest end
     * through addToStart, which also scrolls. For example, 30 messages replace the whole list,
     * while 1 message is appended. The list must not be empty, or first() throws.
     */
    private fun addMessages(messages: List<MessageViewItem>) {
        if (messages.size > 1) {
            if (messagesAdapter != null && !messagesAdapter!!.isEmpty) {
                messagesAdapter?.clear()
            }
            messagesAdapter?.addToEnd(messages, false)
        } else {
            messagesAdapter?.addToStart(messages.first(), true)
        }
        // After a 500 ms wait the list scrolls to the last message; launching in the view scope
        // drops this step if the view is gone by then.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            binding.messagesList.scrollToLastMessage()
        }
    }

    /**
     * Each message goes to ChatKit's update, which replaces the row with the same id.
     */
    private fun updateMessages(messages: List<MessageViewItem>) = messages.forEach {
        messagesAdapter?.update(it)
    }

    /**
     * Blank or null input sends nothing. Returning true tells ChatKit to clear the input field in
     * both cases.
     */
    override fun onSubmit(input: CharSequence?): Boolean {
        if (input.isNullOrBlank().not()) {
            viewModel.onIntent(ConversationIntent.OnSendTextMessageTapped(input.toString()))
        }
        return true
    }

    /**
     * Goes through the permission check before any picker opens.
     */
    override fun onAddAttachments() {
        openExternalPicturePicker()
    }

    /** The function that is invoked when one of the items in the dialog is pressed */
    override fun onBottomSheetDialogItemClick(item: String, data: Any?) {
        // Only the report branch uses the message. When the dialog was opened without message
        // data, that branch does nothing.
        val message = data as? MessageViewItem
        when (item) {
            "DIALOG_BTN_MUTE" -> viewModel.onIntent(ConversationIntent.OnMuteConversationTapped)

            "DIALOG_BTN_DELETE" -> viewModel.onIntent(ConversationIntent.OnDeleteConversationTapped)

            "DIALOG_BTN_REPORT" -> message?.let { openReportOptionsDialog(it) }

            "DIALOG_BTN_EDIT" -> viewModel.conversationId?.let {
                (requireActivity() as Navigable).navigate(
                    NavigationFlow.GroupEditFlow(
                        args = bundleOf(
                            KEY_CONVERSATION_ID to it
                        )
                    )
                )
            }

            "DIALOG_BTN_HIDE" -> showHideDialog()
        }
    }

    /**
     * The main action string "hideFromGroup" is the value that resolveDialogResult acts on.
     * "dismiss" has no handler, so cancelling changes nothing.
     */
    private fun showHideDialog() {
        val okText = getString(R.string.button_hide)
        val cancelText = getString(io.drasalio.android.core.R.string.button_cancel)

        val dialog = DialogViewItem(
            title = "",
            subTitle = "YOU ARE HIDING YOURSELF FROM THE GROUP",
            mainActionText = okText,
            secondaryActionText = cancelText,
            mainAction = "hideFromGroup",
            secondaryAction = "dismiss"
        )

        (requireActivity() as Navigable).navigate(
            flow = NavigationFlow.DialogFlow(args = bundleOf("dialogItem" to dialog))
        )
    }

    /**
     * Any result other than "hideFromGroup" is ignored.
     */
    private fun resolveDialogResult(result: String) {
        if (result == "hideFromGroup") {
            viewModel.onIntent(ConversationIntent.OnHideConversationTapped)
        }
    }

    /**
     * The function that opens the Conversation Options Dialog
     */
    internal fun openOptionsDialog() {
        // Showing a dialog after the fragment manager has saved its state throws
        // IllegalStateException; here that exception is swallowed and no dialog appears.
        try {
            val fm = parentFragmentManager
            // The dialog gets the chat type from getType and the current mute state, so it can
            // build its entries.
            ConversationOptionsDialog.newInstance(
                itemClickListener = this,
                type = getType(),
                isMuted = viewModel.muted.value
            ).also { dialog ->
                dialog.show(fm, dialog.tag)
            }
        } catch (e: IllegalStateException) {
            // ignore
        }
    }

    /**
     * The function that opens the Report Options Dialog
     */
    private fun openReportOptionsDialog(message: MessageViewItem) {
        try {
            val fm = parentFragmentManager

            val title = requireContext().getString(io.drasalio.android.core.R.string.title_report_comment_why)

            ReportOptionsDialog.newInstance(
                title = title,
                listener = this,
                data = message
            ).also { dialog ->
                dialog.show(fm, dialog.tag)
            }
        } catch (e: IllegalStateException) {
            // ignore
        }
    }

    private fun openMessageOptionsDialog(message: MessageViewItem) {
        try {
            val fm = parentFragmentManager

            // Opened with type "message" and the message as data. A later report tap then carries
            // the message back into onBottomSheetDialogItemClick.
            ConversationOptionsDialog.newInstance(
                itemClickListener = this,
                type = "message",
                isMuted = viewModel.muted.value,
                data = message
            ).also { dialog ->
                dialog.show(fm, tag)
            }
        } catch (e: IllegalStateException) {
            // ignore
        }
    }

    /**
     * Returns "121" for a one-to-one chat and "12m" for a group chat.
     */
    private fun getType() =
        "121".takeIf { !viewModel.groupChat } ?: "12m"

    /**
     * Maps the three report entries to fixed reason strings sent with the message. Unknown keys,
     * or data that is not a message, are ignored.
     */
    override fun onItemClick(item: String?, data: Any?) {
        val message = data as? MessageViewItem
        when (item) {
            "DIALOG_BTN_REPORT_1" -> message?.let {
                viewModel.onIntent(ConversationIntent.OnReportMessageTapped(message, "OFFENSIVE"))
            }

            "DIALOG_BTN_REPORT_2" -> message?.let {
                viewModel.onIntent(
                    ConversationIntent.OnReportMessageTapped(
                        message,
                        "VIOLENT_OR_PROHIBITED"
                    )
                )
            }

            "DIALOG_BTN_REPORT_3" -> message?.let {
                viewModel.onIntent(
                    ConversationIntent.OnReportMessageTapped(
                        message,
                        "SEXUALLY_INAPPROPRIATE"
                    )
                )
            }
        }
    }

    /**
     * Opens the image cropper when the camera permission is granted,
     * otherwise requests the camera permission
     */
    private fun openExternalPicturePicker() {

        // The CAMERA permission is checked before the cropper is opened.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A null uri leaves the image source to the cropper. The 16:9 pair is set while
            // fixAspectRatio stays false. Rotation is allowed and flipping is not.
            cropImageContract.launch(
                CropImageContractOptions(
                    uri = null,
                    cropImageOptions = CropImageOptions(
                        cropShape = CropImageView.CropShape.RECTANGLE,
                        initialCropWindowPaddingRatio = 0f,
                        fixAspectRatio = false,
                        aspectRatioX = 16,
                        aspectRatioY = 9,
                        activityMenuIconColor = requireContext().getColorFromAttr(
                            io.drasalio.android.core.R.attr.textColorPrimary
                        ),
                        activityTitle = requireContext().getString(io.drasalio.android.core.R.string.button_choose_image),
                        allowRotation = true,
                        allowFlipping = false,
                        cropMenuCropButtonTitle = requireContext().getString(io.drasalio.android.core.R.string.button_done)
                    )
                )
            )
        } else {
            // The answer comes back in cameraPermissionContract, which either retries this method
            // or reports the denial.
            cameraPermissionContract.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Intercept back pressed event to show Messages fragment
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start, so every back press on this screen goes to the messages flow
        // instead of the default pop.
        val onBackPressedCallback: OnBackPressedCallback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    navigateToMessages()
                }
            }
        // Tied to this fragment's lifecycle, so the dispatcher removes the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Move to Messages fragment
     */
    private fun navigateToMessages() {
        (requireActivity() as Navigable).navigate(
            flow = NavigationFlow.ChatFlow(
                navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        )
    }

    /**
     * Does nothing while the view model has no conversation id.
     */
    internal fun navigateToGroup() {
        viewModel.conversationId?.let {
            (requireActivity() as Navigable).navigate(
                flow = NavigationFlow.GroupEditFlow(args = bundleOf(KEY_CONVERSATION_ID to it))
            )
        }
    }

    /**
     * Opens the profile of the first participant. Nothing happens when the conversation is null or
     * the activity is not a MainActivity, and an empty participant list throws.
     */
    internal fun navigateToProfile() {
        viewModel.conversation.value?.let { conversation ->
            (activity as? MainActivity)?.navigate(
                NavigationFlow.PersonFlow(
                    args = bundleOf(
                        KEY_PROFILE_ID to conversation.participant.first().id
                    )
                )
            )
        }
    }

    /**
     * Argument keys read by this fragment; KEY_CONVERSATION_ID and KEY_PROFILE_ID are also used
     * when building arguments for other flows.
     */
    companion object {
        const val KEY_CONVERSATION_ID = "conversationId"
        const val KEY_CHAT_NAME = "chatName"
        const val KEY_PROFILE_ID = "key_id"
        const val KEY_INTERLOCUTOR = "interlocutorItem"
        const val KEY_CHAT_GROUP = "groupChat"
    }

    /**
     * Use this to customize the incoming message of the chat
     */
    class CustomIncomingMessageViewHolder(itemView: View, payload: Any?) :
        MessageHolders.IncomingTextMessageViewHolder<IMessage>(itemView, payload) {
        /**
         * Puts the sender's name before the time, as in "<name> · 12:30". A null or empty name
         * leaves the time text as the base class set it.
         */
        override fun onBind(message: IMessage?) {
            super.onBind(message)
            time.text =
                if (message?.user?.name.isNullOrEmpty().not()) message?.user?.name + " · " + time.text else time.text.toString()
        }
    }

    /**
     *  Use this to customize the outgoing message of the chat
     */
    class CustomOutcomingMessageViewHolder(itemView: View, payload: Any?) :
        MessageHolders.OutcomingTextMessageViewHolder<IMessage>(itemView, payload) {
        /**
         * Writes back the time text exactly as the base bind produced it, with no sender name
         * added.
         */
        override fun onBind(message: IMessage?) {
            super.onBind(message)
            time.text =
                time.text.toString()
        }
    }
}
