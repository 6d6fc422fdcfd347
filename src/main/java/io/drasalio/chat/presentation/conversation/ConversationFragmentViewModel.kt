/*
 * Drives the conversation screen. The view calls onIntent, and each intent runs in its own
 * coroutine in viewModelScope. Results reach the view through the state flows and through one-off
 * events on vmEventChannel, and errors are shown as snackbars. OnAppeared must come first: it sets
 * the participants, the group flag and the conversation id, and for an existing conversation it
 * starts two Firestore listeners and loads the details. With no id yet, the first text creates the
 * conversation, after which it is observed, sent into and loaded like an existing one.
 */
package io.drasalio.chat.presentation.conversation

import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import io.drasalio.android.chat.R
import io.drasalio.chat.data.model.Conversation
import io.drasalio.chat.data.model.avatarOrNull
import io.drasalio.chat.data.model.firestore.MessageDto
import io.drasalio.chat.data.model.firestore.MessageType
import io.drasalio.chat.domain.useCase.DeleteConversationUseCase
import io.drasalio.chat.domain.useCase.ImagesUseCase
import io.drasalio.chat.domain.useCase.ReportMessageUseCase
import io.drasalio.chat.domain.useCase.StartConversationUseCase
import io.drasalio.chat.domain.useCase.conversations.GetConversationByIdUseCase
import io.drasalio.chat.domain.useCase.group.HideConversationUseCase
import io.drasalio.chat.domain.useCase.group.MuteConversationUseCase
import io.drasalio.chat.domain.useCase.messages.ObserveMessagesUseCase
import io.drasalio.chat.domain.useCase.messages.ObserveUserMessagesUseCase
import io.drasalio.chat.domain.useCase.messages.ResetUnreadCountUseCase
import io.drasalio.chat.domain.useCase.messages.SendMessageUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.UpdateDixaLauncherBottomPaddingUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomBottomPaddingUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.core.resources.AppResources
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The open conversation: its messages (from the Firestore listener), sending text and images,
 * starting a new conversation with the first message, mute, hide, delete and report.
 */
class ConversationFragmentViewModel(
    private val observeMessagesUseCase: ObserveMessagesUseCase,
    private val observeUserMessagesUseCase: ObserveUserMessagesUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val resetUnreadCountUseCase: ResetUnreadCountUseCase,
    private val muteConversationUseCase: MuteConversationUseCase,
    private val hideConversationUseCase: HideConversationUseCase,
    private val imagesUseCase: ImagesUseCase,
    private val startConversationUseCase: StartConversationUseCase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val getConversationByIdUseCase: GetConversationByIdUseCase,
    private val settings: SettingsRepository,
    internal val resources: AppResources,
    private val reportMessageUseCase: ReportMessageUseCase,
    internal val updateIntercomBottomPaddingUseCase: UpdateIntercomBottomPaddingUseCase,
    internal val updateDixaLauncherBottomPaddingUseCase: UpdateDixaLauncherBottomPaddingUseCase,
) : BaseViewModel() {

    /**
     * Buffered, so events sent while nothing is collecting wait in the channel. receiveAsFlow
     * hands each event to a single collector.
     */
    internal val vmEventChannel = Channel<ConversationEvent>(Channel.BUFFERED)
    val vmEventFlow = vmEventChannel.receiveAsFlow()

    /**
     * Read from settings on each access. When it is null, sent messages carry an empty sender id.
     */
    val userId: String? get() = settings.userId

    /**
     * Null until the conversation exists. Its value decides whether a sent text creates a
     * conversation or is added to one.
     */
    var conversationId: String? = null
        private set

    var groupChat: Boolean = false
        private set

    /**
     * Ids from OnAppeared, replaced by the loaded conversation's member ids. They are read only
     * when a conversation is created.
     */
    private var participants: List<String> = emptyList()
    /**
     * Set from OnAppeared and replaced by the loaded conversation's name. It is used in the say-hi
     * text and as the group name when creating a group.
     */
    private var interlocutorName: String? = null

    val conversation = MutableStateFlow<Conversation?>(null)
    val muted = MutableStateFlow(false)
    val areMessagesEmpty = MutableStateFlow(true)
    /**
     * Holds the one-to-one avatar, while the flows ending in 1 and 2 hold a group's first two
     * avatars. loadConversation fills only the set that matches groupChat.
     */
    val interlocutorPhotoUrl = MutableStateFlow<String?>(null)
    val interlocutorPhotoUrl1 = MutableStateFlow<String?>(null)
    val interlocutorPhotoUrl2 = MutableStateFlow<String?>(null)
    val interlocutorPlaceholder: Int = io.drasalio.android.core.R.drawable.placeholder_avatar

    val sayHiLabelText: String
        get() = resources.getString(R.string.label_say_hi, interlocutorName.orEmpty())

    /**
     * The two listener coroutines of the current conversation. They are kept so that observe and
     * OnDisappeared can cancel them.
     */
    private var observeJobs: List<Job> = emptyList()

    /**
     * Each intent gets its own coroutine, so two quick taps can run at the same time and finish in
     * either order.
     */
    fun onIntent(intent: ConversationIntent) {
        viewModelScope.launch {
            when (intent) {
                is ConversationIntent.OnAppeared -> onAppeared(intent)
                ConversationIntent.OnDisappeared -> {
                    // The listeners stop when the screen disappears. OnAppeared starts them again
                    // for an existing conversation.
                    observeJobs.forEach { it.cancel() }
                    updateIntercomBottomPaddingUseCase(UpdateIntercomBottomPaddingUseCase.Params.Clear)
                }
                is ConversationIntent.OnSendTextMessageTapped ->
                    if (conversationId == null) startConversation(intent.text) else sendTextMessage(intent.text)
                is ConversationIntent.OnSendImageMessageTapped -> sendImageMessage(File(intent.path))
                ConversationIntent.OnShowCameraPermissionMessage ->
                    showSnackBarMessage(resources.getString(R.string.title_need_camera_permission))
                is ConversationIntent.OnMessageBoxSizeChanged -> {
                    updateIntercomBottomPadding(intent.height)
                    updateDixaLauncherBottomPadding(intent.height)
                }
                ConversationIntent.OnMuteConversationTapped -> mute()
                // Does nothing while the conversation has no id. Success sends
                // OnConversationDeleted to the view, and failure shows a snackbar.
                ConversationIntent.OnDeleteConversationTapped -> conversationId?.let { id ->
                    when (val result = deleteConversationUseCase(id)) {
                        is Result.Success -> vmEventChannel.send(ConversationEvent.OnConversationDeleted)
                        is Result.Error -> showSnackBarMessage(result.error)
                    }
                }
                ConversationIntent.OnHideConversationTapped -> conversationId?.let { id ->
                    when (val result = hideConversationUseCase(HideConversationUseCase.Params(id))) {
                        is Result.Success -> vmEventChannel.send(ConversationEvent.OnConversationHidden)
                        is Result.Error -> showSnackBarMessage(result.error)
                    }
                }
                is ConversationIntent.OnReportMessageTapped -> {
                    // Reporting needs no conversation id, only the message's dto and the chosen
                    // reason. Success shows a toast rather than a snackbar.
                    val result = reportMessageUseCase(ReportMessageUseCase.Params(intent.message.dto, intent.reason))
                    if (result is Result.Error) showSnackBarMessage(result.error)
                    else showToast(resources.getString(R.string.label_message_reported))
                }
            }
        }
    }

    /**
     * Participants and name are stored before the id check, so a new conversation still has them
     * when startConversation runs. For an existing conversation, loadConversation overwrites them.
     */
    private suspend fun onAppeared(intent: ConversationIntent.OnAppeared) {
        participants = intent.participant
        interlocutorName = intent.interlocutorName
        // The group-name screen opens a new group with its name and members but no group flag.
        groupChat = intent.isGroup || intent.participant.size > 1
        conversationId = intent.conversationId
        // Without an id, nothing is observed or loaded; the conversation is created when the first
        // text is sent.
        val id = intent.conversationId ?: return
        // observe only launches its coroutines and returns at once, so the listeners are running
        // while loadConversation waits for the details.
        observe(id)
        loadConversation(id)
    }

    /**
     * Earlier listeners are cancelled first, so switching ids never leaves two sets of listeners
     * feeding the same flows.
     */
    private fun observe(id: String) {
        observeJobs.forEach { it.cancel() }
        isLoading.value = true
        observeJobs = listOf(
            viewModelScope.launch {
                // An error that still carries a flow shows its message but keeps observing that
                // flow. With no flow at all, loading is switched off and this coroutine ends.
                val flow = when (val result = observeMessagesUseCase(ObserveMessagesUseCase.Params(id))) {
                    is Result.Success -> result.data
                    is Result.Error -> result.data.also { showSnackBarMessage(result.error) }
                } ?: return@launch Unit.also { isLoading.value = false }
                flow.catch { handleObservedMessagesError(this, it) }
                    .collect { handleObservedMessages(it) }
            },
            viewModelScope.launch {
                // Errors of the per-user result are not shown. Without a flow, this listener does
                // not run.
                val flow = when (val result = observeUserMessagesUseCase(ObserveUserMessagesUseCase.Params(id))) {
                    is Result.Success -> result.data
                    is Result.Error -> result.data
                } ?: return@launch
                flow.catch { handleUserMessagesError(this, it) }
                    .collect {
                        // A null notificationsMuted counts as not muted. Each update of the user's
                        // entry overwrites muted, including a value set by mute().
                        muted.value = it.notificationsMuted == true
                        handleUserMessages(it)
                    }
            },
        )
    }

    private suspend fun loadConversation(id: String) {
        val result = getConversationByIdUseCase(id)
        // Falls back to the data an error carries. With no data at all, nothing changes and no
        // event is sent.
        val loaded = when (result) {
            is Result.Success -> result.data
            is Result.Error -> result.data
        } ?: return
        conversation.value = loaded
        muted.value = loaded.isMuted
        // The loaded member ids replace those from OnAppeared.
        participants = loaded.participant.map { it.id }
        val avatars = loaded.participant.map { it.avatarOrNull }
        interlocutorName = loaded.name
        // The group flag from OnAppeared decides which avatar flows and which event are used. A
        // missing group avatar stays null, while the one-to-one event turns a missing avatar into
        // an empty string.
        if (groupChat) {
            interlocutorPhotoUrl1.value = avatars.getOrNull(0)
            interlocutorPhotoUrl2.value = avatars.getOrNull(1)
            vmEventChannel.send(
                ConversationEvent.OnUpdateInterlocutorGroupData(avatars.getOrNull(0), avatars.getOrNull(1), loaded.name)
            )
        } else {
            interlocutorPhotoUrl.value = avatars.firstOrNull()
            vmEventChannel.send(ConversationEvent.OnUpdateInterlocutorData(avatars.firstOrNull().orEmpty(), loaded.name))
        }
    }

    /** Creates the conversation with the participants, then sends the first message into it. */
    private suspend fun startConversation(firstMessage: String) {
        // Loading is switched on here but is cleared in this method only on failure.
        isLoading.value = true
        // The name is passed only for a group; a one-to-one conversation is created with a null
        // name.
        val name = interlocutorName.takeIf { groupChat }
        when (val result = startConversationUseCase(StartConversationUseCase.Params(participants, name))) {
            is Result.Success -> {
                // The id is stored first, so later texts take the sendTextMessage path instead of
                // creating another conversation. Observing starts before the first message is
                // sent.
                conversationId = result.data
                observe(result.data)
                sendFirstMessage(firstMessage)
                loadConversation(result.data)
            }
            is Result.Error -> {
                isLoading.value = false
                showSnackBarMessage(result.error)
            }
        }
    }

    /**
     * Goes to the current conversationId. If there is none, send returns without sending.
     */
    internal suspend fun sendTextMessage(text: String) =
        send(MessageDto(senderId = userId.orEmpty(), text = text, type = MessageType.TEXT))

    /**
     * Images need an existing conversation and can't start one. The file is uploaded first. Its
     * pixel size is then read from the file with inJustDecodeBounds, without decoding the pixels,
     * and sent as [width, height]; if the bounds can't be read, both values are -1.
     */
    private suspend fun sendImageMessage(file: File) {
        val id = conversationId ?: return
        isLoading.value = true
        when (val result = imagesUseCase(file)) {
            is Result.Success -> {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(file.path, bounds)
                // The id read at the start is passed explicitly, so the message goes to the
                // conversation the upload began in, even if conversationId changes meanwhile.
                send(
                    MessageDto(
                        senderId = userId.orEmpty(),
                        image = result.data,
                        imageDimens = listOf(bounds.outWidth, bounds.outHeight),
                        type = MessageType.IMAGE,
                    ),
                    id,
                )
            }
            is Result.Error -> showSnackBarMessage(result.error)
        }
        // Reached after both success and failure, so loading always ends. It is skipped only when
        // there was no id at the start.
        isLoading.value = false
    }

    /**
     * Defaults to the current conversation, and a null id drops the message without notice.
     * Success sends OnSendMessage with the id that was used.
     */
    private suspend fun send(message: MessageDto, id: String? = conversationId) {
        id ?: return
        when (val result = sendMessageUseCase(SendMessageUseCase.Params(id, message))) {
            is Result.Success -> vmEventChannel.send(ConversationEvent.OnSendMessage(id))
            is Result.Error -> showSnackBarMessage(result.error)
        }
    }

    /**
     * Does nothing before the conversation exists. The result is ignored, so a failure is not
     * shown.
     */
    internal suspend fun resetUnreadCount() {
        conversationId?.let { resetUnreadCountUseCase(it) }
    }

    /**
     * Requests the opposite of the current flag and flips muted only once the call succeeds, so a
     * failed call leaves the toggle as it was. Example: muted false sends mute=true, and on
     * success muted becomes true.
     */
    private suspend fun mute() {
        val id = conversationId ?: return
        val mute = !muted.value
        when (val result = muteConversationUseCase(MuteConversationUseCase.Params(id, mute))) {
            is Result.Success -> muted.value = mute
            is Result.Error -> showSnackBarMessage(result.error)
        }
    }
}
