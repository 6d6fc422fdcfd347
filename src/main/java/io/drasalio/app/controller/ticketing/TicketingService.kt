/*
 * Submits a feedback ticket through a chain of local broadcasts that all land in one receiver held
 * by this object. init captures the ticket fields in that receiver and registers it for four
 * actions. sendFeedback fires "RESOLVE PICTURE", and the receiver answers it in one of three ways:
 * it rebroadcasts a known image URL, starts an upload through FileService, or broadcasts "NO
 * IMAGE". On "IMAGE UPLOAD OK" or "NO IMAGE" it posts a SendTicketRequest and reports the outcome
 * as FEEDBACK_SENT_OK or FEEDBACK_ERROR. init must therefore run before sendFeedback, and finish
 * unregisters the receiver.
 */
package io.drasalio.app.controller.ticketing

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.drasalio.app.controller.addpost.service.FileService
import io.drasalio.app.controller.ticketing.domain.SendTicketRequest
import io.drasalio.app.controller.ticketing.domain.TicketCategory
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object TicketingService {

    /**
     * Outcome actions broadcast by executeSendFeedback; the receiver registered here does not
     * listen for either of them.
     */
    const val FEEDBACK_SENT_OK = "FEEDBACK_SENT_OK"
    const val FEEDBACK_ERROR = "FEEDBACK_ERROR"

    /**
     * Set by init; while it is null, registerReceivers and finish return without doing anything.
     */
    private var messageReceiver: BroadcastReceiver? = null

    /**
     * Obtained from App.context when the object is first accessed; local broadcasts stay inside
     * the app process.
     */
    private val broadcaster = LocalBroadcastManager.getInstance(App.context)

    /**
     * Has an effect only after init, since nothing else here handles "RESOLVE PICTURE".
     */
    fun sendFeedback() {
        val goIntent = Intent("RESOLVE PICTURE")
        broadcaster.sendBroadcast(goIntent)
    }

    /**
     * Each ticket field is captured by the receiver's closure, so every later broadcast sends
     * these values; pictureUrl takes precedence over picturePath.
     */
    fun init(
        activity: Activity,
        description: String,
        additionalInfo: String,
        category: TicketCategory,
        picturePath: String?,
        pictureUrl: String?
    ) {
        messageReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The picture is resolved first; the ticket is sent once an image URL (or no image) is known
                var executeRequest = false
                when (intent.action) {
                    "RESOLVE PICTURE" -> {
                        when {
                            // An already uploaded image is reused: the "IMAGE UPLOAD OK" broadcast
                            // comes back to this same receiver, which then sends the ticket.
                            pictureUrl != null -> {
                                val goIntent = Intent("IMAGE UPLOAD OK")
                                goIntent.putExtra("IMAGE URL", pictureUrl)
                                broadcaster.sendBroadcast(goIntent)
                            }

                            picturePath != null -> {
                                // The ticket is sent only if an "IMAGE UPLOAD OK" broadcast with
                                // an "IMAGE URL" extra reaches this receiver afterwards.
                                FileService.uploadPicture(activity, picturePath)
                            }

                            else -> {
                                // With neither a URL nor a path, this broadcast loops back and
                                // sends the ticket without an image.
                                broadcaster.sendBroadcast(Intent("NO IMAGE"))
                            }
                        }
                    }

                    "IMAGE UPLOAD OK" -> executeRequest = true

                    "NO IMAGE" -> executeRequest = true

                    "IMAGE UPLOAD ERROR" -> {
                        // Only logged, so no ticket is posted and neither outcome action is
                        // broadcast.
                        Log.d("Feedback image error", "err")
                    }
                }

                if (executeRequest) {
                    // The image comes from the triggering intent: the URL extra for "IMAGE UPLOAD
                    // OK", or null for "NO IMAGE", which carries no extras.
                    executeSendFeedback(
                        SendTicketRequest(
                            description,
                            additionalInfo,
                            category,
                            intent.getStringExtra("IMAGE URL")
                        )
                    )
                }

            }
        }
        registerReceivers()
    }

    internal fun executeSendFeedback(request: SendTicketRequest) {
        // Runs asynchronously; the result reaches callers only through the outcome broadcasts, not
        // a return value.
        DrasalioApi.service.postTicket(request).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Inclusive 2xx range, so 204 counts as success while 300 does not.
                if (200 <= response.code() && response.code() <= 299) {
                    // run returns the lambda's result, so data is whatever feedbackCategory
                    // returns, given "cleaning" for CLEANING.
                    val data = AnalyticsData().run {
                        feedbackCategory(request.category.value)
                    }
                    Analytics.track(AnalyticsEvent.FEEDBACK_SENT, data)
                    broadcaster.sendBroadcast(Intent(FEEDBACK_SENT_OK))
                } else {
                    Log.e("ERROR", response.errorBody()!!.string())
                    broadcaster.sendBroadcast(Intent(FEEDBACK_ERROR))
                }
            }

            // Network failures end with the same FEEDBACK_ERROR as non-2xx responses, so listeners
            // cannot tell the two apart.
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Log.e("ERROR", t.toString())
                broadcaster.sendBroadcast(Intent(FEEDBACK_ERROR))
            }
        })
    }

    fun finish() {
        val receiver = messageReceiver ?: return

        broadcaster.unregisterReceiver(receiver)
    }

    private fun registerReceivers() {
        val receiver = messageReceiver ?: return

        with(broadcaster) {
            // One receiver is registered under four filters, and onReceive dispatches on the
            // intent's action.
            registerReceiver(receiver, IntentFilter("RESOLVE PICTURE"))
            registerReceiver(receiver, IntentFilter("IMAGE UPLOAD OK"))
            registerReceiver(receiver, IntentFilter("NO IMAGE"))
            registerReceiver(receiver, IntentFilter("IMAGE UPLOAD ERROR"))
        }
    }

}
