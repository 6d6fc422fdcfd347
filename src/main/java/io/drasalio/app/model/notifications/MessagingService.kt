/*
 * Handles Firebase Cloud Messaging events: a refreshed device token is stored and reported to App,
 * and each message that has both a notification payload and data posts a system notification that
 * opens LoadingActivity. The message's "type" field then chooses extra work. Building access
 * changes show a non-cancelable BuildingDialogFragment over the current activity, and card
 * revocation calls App.hidInteractor.updateApiAction(). Both of these are posted to the shared
 * main-looper handler so they run on the main thread.
 */
package io.drasalio.app.model.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.building.BuildingDialogFragment
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.NotificationType
import io.drasalio.app.model.enums.NotificationType.*
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.drasalio2.R

class MessagingService : FirebaseMessagingService() {
    var handler = Handler(Looper.getMainLooper())

    override fun onNewToken(token: String) {
        Log.e("MessagingService", "onNewToken")
        // The token is stored before App is told, so it is already saved when
        // App.didGetFcmTokenAndLoggedIn() runs.
        Preferences.deviceToken = token
        App.didGetFcmTokenAndLoggedIn()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages, which have no notification payload, are skipped entirely: nothing is
        // shown and no type is handled.
        remoteMessage.notification?.also { notificationInfo ->
            remoteMessage.data?.also { additionalData ->
                handlePushNotification(notificationInfo, additionalData)
            }
        }
    }

    private fun handlePushNotification(notificationInfo: RemoteMessage.Notification,
                                       data: Map<String, String>) {
        val notification = buildNotification(buildNotificationContentIntent(data), notificationInfo)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each new notification replace the one already shown.
        notificationManager.notify(0, notification)

        // Gson returns null when "type" is missing, so such messages fall into the else branch.
        when(val type = DrasalioApi.gson.fromJson(data["type"], NotificationType::class.java)) {
            BUILDING_ACCESS_REMOVED, BUILDING_ACCESS_RESTORED -> {
                // A missing building_id becomes "", which matches no building, so the dialog
                // receives a null model.
                showBuildingActionDialog(data["building_id"]?:"", getBuildingActionBytType(type))
            }
            ACS_CARD_REVOKED -> {
                handler.post {
                    App.hidInteractor.updateApiAction()
                }
            }
            else -> {}
        }
    }

    /**
     * Maps the two access types to the action strings that showBuildingActionDialog and
     * BuildingDialogFragment compare against; any other type gives "".
     */
    private fun getBuildingActionBytType(notificationType: NotificationType?) = when(notificationType) {
        BUILDING_ACCESS_REMOVED -> "userKicked"
        BUILDING_ACCESS_RESTORED -> "accessRestored"
        else -> ""
    }

    private fun buildNotificationContentIntent(data: Map<String, String>): PendingIntent {
        val intent = Intent(this, LoadingActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK restarts the app at LoadingActivity, with any existing task
            // cleared.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        data.forEach { entry ->
            intent.putExtra(entry.key, entry.value)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means each new message overwrites the extras of
        // earlier pending notifications too.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun buildNotification(contentIntent: PendingIntent,
                                  notificationInfo: RemoteMessage.Notification): Notification {
        val builder = NotificationCompat.Builder(this, "io.drasalio.app.notifications.general").apply {
            setContentIntent(contentIntent)
            setContentTitle(notificationInfo.title)
            setContentText(notificationInfo.body)
            setSmallIcon(R.mipmap.ic_notification)
            color = ContextCompat.getColor(this@MessagingService, R.color.colorDrasalio__Day)
            setAutoCancel(true)
        }
        return builder.build()
    }

    private fun showBuildingActionDialog(buildingId: String, action: String) = handler.post {
        // The dialog is shown only when the app is in the foreground and has a current activity;
        // otherwise nothing happens.
        if (App.isInForeground()
                && BaseActivity.currentActivity != null) {

            // A kicked user's building is looked up among those they are located in; a restored
            // one is looked up among the kicked list.
            val buildings =
                    if (action == "userKicked") User.current?.locatedIn
                    else User.current?.userBuildingsKicked

            val buildingModel = buildings?.find { it.building?.id == buildingId }

            val dialogFragment = BuildingDialogFragment.newInstance(action, buildingModel)
            dialogFragment.isCancelable = false
            dialogFragment.show(BaseActivity.currentActivity?.supportFragmentManager!!, BuildingDialogFragment::class.java.simpleName)
        }
    }
}
