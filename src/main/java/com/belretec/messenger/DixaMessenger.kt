/*
 * Public entry point of the messenger SDK, built as one object whose methods resolve their
 * collaborators from the root scope of the Koin app that initDi starts, so init is meant to run
 * before the other calls. init starts the container, then configure maps the log level and stores
 * the API key, user credentials, notification icon and verification token, and starts loading the
 * messenger settings. Credentials and tokens are saved through VerificationController: each
 * accepted value is written as JSON to shared preferences and mirrored in pendingResult, and a
 * stored token blocks plain credentials. The remaining members open the UI, route push messages
 * and FCM tokens, and expose the unread-message count.
 */
package com.belretec.messenger

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.belretec.messenger.chat.AppModule2
import com.belretec.messenger.chat.AppModules
import com.belretec.messenger.chat.AppServicesModule
import com.belretec.messenger.chat.AuthComponent
import com.belretec.messenger.chat.AuthPreferences
import com.belretec.messenger.chat.DefaultSettings
import com.belretec.messenger.chat.FormCapability
import com.belretec.messenger.chat.applicationComponent
import com.belretec.messenger.chat.BrandLogoProvider
import com.belretec.messenger.chat.ClaimedIdentity
import com.belretec.messenger.chat.ConversationBottomSheetFragment
import com.belretec.messenger.chat.CredentialAccepted
import com.belretec.messenger.chat.CredentialAlreadyClaimed
import com.belretec.messenger.chat.CredentialDowngrade
import com.belretec.messenger.chat.CredentialNotProvided
import com.belretec.messenger.chat.CredentialResult
import com.belretec.messenger.chat.Dismissible2
import com.belretec.messenger.chat.FcmTokenStorage
import com.belretec.messenger.chat.KoinInitializer
import com.belretec.messenger.chat.KoinScopes
import com.belretec.messenger.chat.LifecycleTracker
import com.belretec.messenger.chat.LoadIdentificationLevel
import com.belretec.messenger.chat.LogLevel2
import com.belretec.messenger.chat.Logger2
import com.belretec.messenger.chat.Logger3
import com.belretec.messenger.chat.MainThreadIntCollector
import com.belretec.messenger.chat.MessengerKoinModule
import com.belretec.messenger.chat.NotificationChannelSetup
import com.belretec.messenger.chat.BackgroundSyncLambda
import com.belretec.messenger.chat.PushNotificationHandler
import com.belretec.messenger.chat.Selectable
import com.belretec.messenger.chat.SessionRepository
import com.belretec.messenger.chat.SettingsModule
import com.belretec.messenger.chat.TokenAccepted
import com.belretec.messenger.chat.TokenAlreadyVerified
import com.belretec.messenger.chat.TokenNotProvided
import com.belretec.messenger.chat.UnreadMessagesStore
import com.belretec.messenger.chat.VerificationController
import com.belretec.messenger.chat.VerificationResult
import com.belretec.messenger.chat.VerificationToken
import com.belretec.messenger.chat.ViewModelModule
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object DixaMessenger {

    /**
     * Resolved lazily on first use, which in init is after initDi has started the container.
     */
    private val scope: CoroutineScope by lazy { KoinScopes.rootScopeOf(KoinInitializer.koinApp).get() }
    /**
     * Holds the listener last passed to setUnreadMessagesCountListener; null means no listener is
     * set.
     */
    internal var unreadCountListener : UnreadMessagesCountListener? = null
    /**
     * Applies a configuration in a fixed order and discards the results of the credential and
     * token saves; clearSession is false for both, so stored session data is kept.
     */
    @JvmStatic
    fun configure(configuration: Configuration) {
        // The when covers every LogLevel, so adding a constant needs a new branch here.
        Logger2.level = when(configuration.logLevel) {
            LogLevel.NONE -> LogLevel2.NONE
            LogLevel.ERROR -> LogLevel2.ERROR
            LogLevel.WARNING -> LogLevel2.WARNING
            LogLevel.ALL -> LogLevel2.ALL
        }
        saveApiKey(configuration.apiKey)
        // Credentials are checked before the token is stored, so the downgrade check only sees a
        // token kept from an earlier run. For example, a first run given both credentials and a
        // token accepts both.
        saveUserCredentials(configuration.userName, configuration.userEmail, clearSession = false)
        savePushNotificationIcon(configuration.pushNotificationIcon)
        saveVerificationToken(configuration.token, clearSession = false)
        // The API key is what LoadIdentificationLevel receives as messengerToken.
        initMessengerSettings(configuration.apiKey, configuration.language)
    }

    /**
     * Reads the persisted count under amount_of_unread_messages and returns 0 when none is stored.
     * The cast throws ClassCastException if FormCapability is bound to something other than
     * UnreadMessagesStore.
     */
    @JvmStatic
    fun getUnreadMessagesCount(): Int =
        (KoinScopes.rootScopeOf(KoinInitializer.koinApp)
            .get<FormCapability>() as UnreadMessagesStore).prefs.getInt("amount_of_unread_messages", 0)


    /**
     * Initializes the DixaMessenger SDK instance with the given configuration.
     *
     * @param configuration should be non-null
     * @param application should be non-null
     */
    @JvmStatic
    fun init(
        configuration: Configuration,
        application: Application,
    ) {
        // Must come first, because the lazy scope and every lookup below resolve from the
        // container started here.
        initDi(application)
        configure(configuration)
        initMessengerVisibilityObserver()
        // The collection suspends for as long as the flow emits, so it runs in its own coroutine
        // and init returns at once.
        scope.launch { observeUnreadMessagesCounter() }
        Logger3.info("Dixa messenger SDK was successfully initialized")
    }
    private fun initDi(application: Application) {
        // Starts the container with all seven modules registered together at start.
        KoinInitializer.start(
            application = application,
            modules = listOf(
                applicationComponent,
                AppModules.module,
                ViewModelModule.viewModelModule,
                AppModule2.module,
                SettingsModule.settingsModule,
                MessengerKoinModule.module,
                AppServicesModule.appModule
            )
        )
    }
    /**
     * Dependencies are resolved on the calling thread. Only the load itself runs in a coroutine,
     * so configure does not wait for it to finish.
     */
    private fun initMessengerSettings(messengerToken: String, preferredLanguage: String?) {
        val brandLogoProvider = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<BrandLogoProvider>()
        val settingsVerificationController = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<AuthComponent>()
        scope.launch { LoadIdentificationLevel(brandLogoProvider, messengerToken, preferredLanguage, settingsVerificationController).load() }
    }
    /**
     * Resolves the LifecycleTracker and calls observeLifecycle on it once, during init.
     */
    private fun initMessengerVisibilityObserver() {
        val lifecycleTracker = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<LifecycleTracker>()
        lifecycleTracker.observeLifecycle()
    }
    /**
     * Forwards every unread-count emission to the shared MainThreadIntCollector instance.
     */
    private suspend fun observeUnreadMessagesCounter () {
        (KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<FormCapability>() as UnreadMessagesStore)
            .unreadCount.collect(MainThreadIntCollector.instance)
    }
    /** Launches the DixaMessenger UI flow.
     *
     * @param activity – should be non-null.
     */

    @JvmStatic
    fun openMessenger(activity: Activity) {
        // Starts the home activity from the caller's context with no extra intent flags.
        activity.startActivity(Intent(activity, DixaMessengerHomeActivity::class.java))
    }

    /**
     * offsetPx, 0 by default, is handed to the sheet fragment. Any FragmentActivity,
     * AppCompatActivity included, shows the sheet under tag u9. A plain Activity has no
     * supportFragmentManager, so it is rejected with IllegalArgumentException.
     */
    @JvmStatic
    fun openMessengerSheet(activity: Activity, offsetPx: Int = 0) {
        val messengerBottomSheetFragment = ConversationBottomSheetFragment(offsetPx)
        if (activity is AppCompatActivity) {
            messengerBottomSheetFragment.show(activity.supportFragmentManager, "u9")
        } else if (activity is FragmentActivity) {
            messengerBottomSheetFragment.show(activity.supportFragmentManager, "u9")
        } else {
            throw IllegalArgumentException("Activity must be a FragmentActivity or AppCompatActivity")
        }
    }

    /**
     * The key is kept on VerificationController and not written to preferences here.
     */
    private fun saveApiKey(apiKey: String) {
        (KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<AuthComponent>() as VerificationController).apiKey = apiKey
    }
    /**
     * A null id leaves any icon set earlier unchanged.
     */
    private fun savePushNotificationIcon(@DrawableRes pushNotificationIconResId: Int?) {
        pushNotificationIconResId?.let { _pushNotificationIconResId ->
            val iconResId = _pushNotificationIconResId
            ((KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<Dismissible2>() as PushNotificationHandler).notificationManager as NotificationChannelSetup).iconResId = iconResId
        }
    }
    /**
     * Decides whether a name and email become the claimed identity. With clearSession, session
     * data and the stored identification are wiped and pendingResult is reset first. Missing or
     * blank input gives NOT_PROVIDED. A stored verification token gives DOWNGRADE. The same stored
     * name and email give ALREADY_CLAIMED. Otherwise the credentials are accepted: for example,
     * stored Ann/a@x followed by Ann/b@x clears session data and returns SUCCESS.
     */
    private fun saveUserCredentials(userName: String?, userEmail: String?, clearSession: Boolean): SetCredentialResult {
        val verificationController = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<AuthComponent>() as VerificationController
        val sessionRepository = verificationController.repository
        if (clearSession) {
            (sessionRepository.authStorage).clearSessionData()
            (sessionRepository.authStorage).clearUserIdentification()
            verificationController.pendingResult = DefaultSettings.INSTANCE
        }
        val result: CredentialResult
        // A value of only spaces counts as missing, just like null or empty.
        if (!userName.isNullOrBlank() && !userEmail.isNullOrBlank()) {
            // A stored verification token already proves the identity, so plain credentials are refused
            result = if (sessionRepository.getUserVerification() != null) {
                CredentialDowngrade
            } else {
                val storedCredentials = sessionRepository.getUserIdentification()
                if (storedCredentials != null) {
                    if (storedCredentials.name == userName && storedCredentials.email == userEmail) {
                        CredentialAlreadyClaimed
                    } else {
                        // Other credentials replace the stored ones, so the old session data is dropped
                        (sessionRepository.authStorage).clearSessionData()
                        CredentialAccepted(ClaimedIdentity(userName, userEmail))
                    }
                } else {
                    CredentialAccepted(ClaimedIdentity(userName, userEmail))
                }
            }
            // Only accepted credentials are written; commit writes synchronously, so a later
            // getUserIdentification sees them.
            if (result is CredentialAccepted) {
                val credentials = result.credentials
                verificationController.pendingResult = credentials
                val preferences = sessionRepository.authStorage
                val editor = preferences.sharedPreferences.value.edit()
                editor.putString("user_identification", preferences.credentialsAdapter.toJson(credentials))
                editor.commit()
            }
        } else {
            result = CredentialNotProvided
        }
        // Maps each internal outcome to exactly one public result.
        return when (result) {
            is CredentialAccepted -> SetCredentialResult.SUCCESS
            CredentialAlreadyClaimed -> SetCredentialResult.FAILURE_ALREADY_CLAIMED
            CredentialNotProvided -> SetCredentialResult.FAILURE_NOT_PROVIDED
            CredentialDowngrade -> SetCredentialResult.FAILURE_DOWNGRADE
        }
    }

    /**
     * Keeps existing session data; it is dropped only if the stored credentials differ.
     */
    @JvmStatic
    fun updateUserCredentials(name: String, email: String): SetCredentialResult =
        saveUserCredentials(name, email, clearSession = false)

    /**
     * Wipes stored credentials and session data. The null arguments then always yield
     * FAILURE_NOT_PROVIDED, which is discarded. A stored verification token is left in place.
     */
    @JvmStatic
    fun clearUserCredentials() {
        saveUserCredentials(
            userName = null,
            userEmail = null,
            clearSession = true,
        )
    }

    /**
     * Same flow as saveUserCredentials, but with no downgrade check, so a token can replace stored
     * credentials. clearSession removes only the stored verification, not session data. A null or
     * blank token gives NOT_PROVIDED, an equal stored token gives ALREADY_VERIFIED, and anything
     * else is accepted.
     */
    private fun saveVerificationToken(token: String?, clearSession: Boolean): SetVerificationTokenResult {
        val verificationController = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<AuthComponent>() as VerificationController
        val sessionRepository = verificationController.repository
        if (clearSession) {
            (sessionRepository.authStorage).clearUserVerification()
            verificationController.pendingResult = DefaultSettings.INSTANCE
        }
        val result: VerificationResult
        if (!token.isNullOrBlank()) {
            val storedToken = sessionRepository.getUserVerification()
            result = if (storedToken != null) {
                if (token == storedToken.token) {
                    TokenAlreadyVerified
                } else {
                    // A different token replaces the stored one, so the old session data is dropped
                    (sessionRepository.authStorage).clearSessionData()
                    TokenAccepted(VerificationToken(token))
                }
            } else {
                TokenAccepted(VerificationToken(token))
            }
            // Only accepted tokens are persisted, under user_verification and through a
            // synchronous commit.
            if (result is TokenAccepted) {
                val verificationToken = result.token
                verificationController.pendingResult = verificationToken
                val preferences = sessionRepository.authStorage
                val editor = preferences.sharedPreferences.value.edit()
                editor.putString("user_verification", preferences.verificationAdapter.toJson(verificationToken))
                editor.commit()
            }
        } else {
            result = TokenNotProvided
        }
        return when (result) {
            is TokenAccepted -> SetVerificationTokenResult.SUCCESS
            TokenAlreadyVerified -> SetVerificationTokenResult.FAILURE_ALREADY_VERIFIED
            TokenNotProvided -> SetVerificationTokenResult.FAILURE_NOT_PROVIDED
        }
    }

    /**
     * Update user token to start verified session between your user and an agent.
     */
    @JvmStatic
    fun verifyUser(token: String): SetVerificationTokenResult =
        saveVerificationToken(token, clearSession = false)

    /**
     * Removes the stored token and resets pendingResult; stored credentials stay. The resulting
     * FAILURE_NOT_PROVIDED is discarded.
     */
    @JvmStatic
    fun clearVerificationToken() {
        saveVerificationToken(token = null, clearSession = true)
    }

    /**
     * Configuration for the messenger SDK.
     *
     * @property apiKey the API key used by the messenger.
     * @property logLevel controls on what the messenger sdk logs in logcat, default value is [LogLevel.NONE]
     * @property language preferred language for the messenger.
     * @property userName the name which the current user would like to be recognized in the messenger chat screens.
     * @property userEmail the email which the current user would like to be recognized by in the messenger chat screens.
     * @property token token for the user verification
     * @property pushNotificationIcon icon used for push notifications
     */

    class Configuration private constructor(
        val apiKey: String,
        val logLevel: LogLevel,
        val language: String?,
        val userName: String?,
        val userEmail: String?,
        val token: String?,
        @param:DrawableRes val pushNotificationIcon: Int?,
    ) {
        /**
         * Only apiKey is required. logLevel defaults to NONE, and the other fields stay null
         * unless set.
         */
        class Builder {

            private var apiKey: String? = null
            private var logLevel: LogLevel = LogLevel.NONE

            private var userName: String? = null
            private var userEmail: String? = null
            private var token: String? = null

            private var language: String? = null

            @DrawableRes private var pushNotificationIcon: Int? = null

            fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

            fun setLogLevel(logLevel: LogLevel) = apply { this.logLevel = logLevel }

            fun setPreferredLanguage(language: String) = apply { this.language = language }

            /**
             * Name and email are always set together, so a builder never holds just one of them.
             */
            fun setUserCredentials(userName: String, userEmail: String) = apply {
                this.userName = userName
                this.userEmail = userEmail
            }

            fun setVerificationToken(token: String) = apply { this.token = token }

            fun setPushNotificationIcon(@DrawableRes iconResId: Int) = apply {
                this.pushNotificationIcon = iconResId
            }

            /**
             * Throws IllegalStateException from checkNotNull when setApiKey was never called.
             */
            fun build() = Configuration(
                apiKey = checkNotNull(apiKey) {
                    "API key was not provided. You should provide an API key for using DixaMessenger"
                },
                logLevel = logLevel,
                language = language,
                userName = userName,
                userEmail = userEmail,
                token = token,
                pushNotificationIcon = pushNotificationIcon,
            )

        }
    }

    /**
     * Entry points that an FCM messaging service calls with incoming messages and refreshed
     * tokens.
     */
    object PushNotifications {
        /**
         * Process a new FCM message.
         *
         * @param remoteMessage remoteMessage.
         */
        @JvmStatic
        fun processNewMessage(remoteMessage: RemoteMessage) {
            val pushNotificationHandler = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<Dismissible2>() as PushNotificationHandler
            val messageData = remoteMessage.data
            // Messages addressed to other receivers are ignored
            if (messageData["destination"] != "DixaMessengerSDK") {
                return
            }
            // Syncing runs on the handler's own scope, so this call returns before the message is
            // handled.
            pushNotificationHandler.scope.launch { BackgroundSyncLambda(pushNotificationHandler, messageData).invoke() }
        }
        @JvmStatic
        fun registerNewToken(token: String) {
            // Saves the refreshed FCM token through FcmTokenStorage.
            val tokenStorage = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<Selectable>() as FcmTokenStorage
            tokenStorage.saveToken(token)
        }
    }

    /**
     * Callback that receives the unread-message count.
     */
    interface UnreadMessagesCountListener {
        fun unreadMessagesCountChanged(count: Int)
    }

    /**
     * Replaces any earlier listener. A non-null listener is called at once with the persisted
     * count, 0 if none is stored, so it starts from the current value. A null listener just clears
     * the field.
     */
    @JvmStatic
    fun setUnreadMessagesCountListener(listener: UnreadMessagesCountListener?) {
        unreadCountListener = listener
        val unreadMessagesStore = KoinScopes.rootScopeOf(KoinInitializer.koinApp).get<FormCapability>()
        listener?.unreadMessagesCountChanged((unreadMessagesStore as UnreadMessagesStore).prefs.getInt("amount_of_unread_messages", 0))
    }
}
