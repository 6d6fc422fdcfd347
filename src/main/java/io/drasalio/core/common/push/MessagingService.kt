/*
 * Receives Firebase Cloud Messaging tokens and push messages and routes them to use cases that
 * Koin injects. A new token is saved to preferences and sent to Intercom and Dixa. It is uploaded
 * to the backend only when a session token exists and a permission check passes. Incoming intents
 * are handled by action: receive actions become a RemoteMessage here, and every other action goes
 * to the Firebase base class first. Messages are classified on a shared IO scope, then either
 * handed to Intercom or shown through NotificationUI, and every message is then passed to Dixa.
 */
package io.drasalio.core.common.push

import android.content.Intent
import android.os.Bundle

import co.touchlab.kermit.Logger

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.core.domain.useCase.core.UpdateDeviceTokenUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.HandleDixaPushUseCase
import io.drasalio.core.domain.useCase.messenger.dixa.SendTokenToDixaUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.HandleIntercomPushUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.IsPushMessageFromIntercomUseCase
import io.drasalio.core.domain.useCase.messenger.intercom.SendTokenToIntercomUseCase
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MessagingService : FirebaseMessagingService(), KoinComponent {
  companion object {
    private val logger = Logger.withTag("MessagingService")
  }

  private val preferences: PreferencesRepository by inject()
  private val settingsRepository: SettingsRepository by inject()

  private val updateTokenUseCase: UpdateDeviceTokenUseCase by inject()
  private val doesPermissionExist: DoesPermissionExistUseCase by inject()
  private val sendTokenToIntercom: SendTokenToIntercomUseCase by inject()
  private val isIntercomPush: IsPushMessageFromIntercomUseCase by inject()
  private val handleIntercomPush: HandleIntercomPushUseCase by inject()

  private val handleDixaPush: HandleDixaPushUseCase by inject()
  private val sendTokenToDixa: SendTokenToDixaUseCase by inject()

  /**
   * Every launch in this service runs on the IO dispatcher under this one Job, so the work
   * outlives the callback that started it.
   */
  private val coroutineScope = CoroutineScope(Dispatchers.IO + Job())
  override fun onNewToken(token: String) {
    logger.d { "New token received" }
    // The Intercom and Dixa sends run in order in one coroutine and do not depend on the session
    // check below.
    coroutineScope.launch {
      sendTokenToIntercom(token)
      sendTokenToDixa(token)
    }

    preferences.deviceToken = token

    // With a null or empty session token the backend upload is skipped, and the token stays only
    // in preferences.
    val sessionToken = settingsRepository.sessionToken
    if (!sessionToken.isNullOrEmpty()) {
      coroutineScope.launch {
        // The permission check comes first, so a denial returns before any network call is made.
        if (!doesPermissionExist(DoesPermissionExistUseCase.Params("88a695da-9dab-4db7-b671-812a2eaff3ab"))) {
          MessagingService.logger.e("Token upload denied by user's permission policy")
          return@launch
        }
        // Only a Success writes the token again; an Error is logged and leaves the value stored
        // above.
        when (val result = updateTokenUseCase.sendToken(token)) {
          is Result.Success -> preferences.deviceToken = token
          is Result.Error -> logger.e(result.error.throwable) { "Failed to update access token" }
        }
      }
    }
  }
  override fun handleIntent(intent: Intent?) {
    logger.i("Received a push notification: ${intent?.action}, ${intent?.data}, ${intent?.extras}")

    // An intent that is null or has no action is dropped after it is logged.
    if (intent == null) return
    val action = intent.action ?: return

    // For these two actions the base class is never called, so the message reaches
    // onMessageReceived only through this branch.
    when (action) {
      "com.google.android.c2dm.intent.RECEIVE",
      "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT",
      -> onMessageReceived(RemoteMessage(consumeIntentExtras(intent)))

      else -> {
        // The base class processes each non-receive action before the token check that follows.
        super.handleIntent(intent)

        when (action) {
          "com.google.firebase.messaging.NEW_TOKEN" -> {
            val token = intent.getStringExtra("token")
            onNewToken(token!!)
          }
          else -> logger.d { "Unknown intent action: ${intent.action}" }
        }
      }
    }
  }

  /**
   * The bundle is read before each key is removed from the intent. An intent without extras yields
   * an empty Bundle.
   */
  private fun consumeIntentExtras(intent: Intent): Bundle {
    val bundle = intent.extras ?: Bundle()
    intent.extras?.keySet()?.forEach { intent.removeExtra(it) }
    return bundle
  }
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    logger.i { "Message received: ${remoteMessage.data}" }

    coroutineScope.launch {
      // A failed or null classification counts as not Intercom, so the message falls through to
      // the local notification.
      val isIntercom = isIntercomPush(remoteMessage.data).getOrNull() ?: false
      if (isIntercom) {
        handleIntercomPush(remoteMessage.data)
      }
      else {
        // NotificationUI is called on the main dispatcher.
        withContext(Dispatchers.Main) {
          NotificationUI.showNotification(this@MessagingService, remoteMessage)
        }
      }
      // Runs for every message after whichever branch above was taken.
      handleDixaPush(remoteMessage)
    }
  }
}
