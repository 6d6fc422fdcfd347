/*
 * Runs BLE reader scanning for mobile keys inside a foreground service. Each onStartCommand first
 * decides the foreground state: it uses the notification from the intent extra, else the stored
 * pending one, or leaves the foreground state through finishWithMessage. It then checks that
 * MobileKeysApi is initialized and that BLE permission and support exist. Only on the first start
 * since the service was last stopped does it build a BleSession and a ReaderModeController. The
 * companion's serviceStarted flag is shared state: onStartCommand sets it, and onDestroy and
 * stop() clear it. The open getters let subclasses supply their own keys, controller,
 * configuration and scanner.
 */
package app.reflect

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.ble.BleScanService
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil

import java.util.concurrent.atomic.AtomicBoolean

import org.slf4j.Logger

/**
 * Foreground service that runs BLE scanning for mobile keys.
 */
abstract class BleKeyService : Service() {
    /**
     * Kept so that a later start without a notification extra can go foreground again.
     * finishWithMessage clears it.
     */
    private var pendingNotification: Notification? = null
    /**
     * Assigned only on a first start that passes every check. Otherwise it stays null, and
     * onDestroy then logs null.
     */
    internal var session: BleSession? = null
    private var scanner: ReaderModeController? = null
    /**
     * Resolved from ImplHolder on first use, which is the call in onCreate.
     */
    private val helper: ServiceHelper by lazy {
        ImplHolder.impl
    }

    /**
     * From API 34 the connected-device service type is passed with the notification. Older levels
     * use the two-argument overload. Every call uses id 432, so a later call replaces the shown
     * notification rather than adding one.
     */
    private fun startForegroundNotification(notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                foregroundNotificationId,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            )
        } else {
            startForeground(
                foregroundNotificationId,
                notification
            )
        }
    }

    fun getNotification(): Notification? {
        return pendingNotification
    }

    /**
     * Only stores the value. Nothing is shown until a start with no notification extra and no flag
     * extra reaches the redelivery branch.
     */
    fun setNotification(notification: Notification?) {
        pendingNotification = notification
    }

    /**
     * Reports to the helper, removes the foreground notification and then drops the pending one. A
     * later start with no extras therefore takes the branch that stays out of the foreground.
     */
    private fun finishWithMessage(message: String, intent: Intent?) {
        log.debug("finishWithMessage " + message)
        helper.finishWithMessage(message, intent)
        stopForeground(STOP_FOREGROUND_REMOVE)
        pendingNotification = null
    }

    /**
     * Returning null means clients cannot bind to the service. It is driven only through start
     * intents and stop().
     */
    override fun onBind(intent: Intent): IBinder? {
        log.debug("onBind " + this)
        return null
    }

    override fun onCreate() {
        super.onCreate()
        helper.finishWithMessage(
            StringCipher.decodeTriple(
                "",
                (PrimarySeed.value() xor 0x756e4).toChar(),
                (QuaternarySeed.value() xor 0x9c699754.toInt()).toChar(),
                (TertiarySeed.value() xor 0xe746d24f.toInt()).toChar()
            )
        )
        log.debug("onCreate " + this)
    }

    override fun onDestroy() {
        super.onDestroy()
        log.debug("onDestroy " + this)
        // Resetting the flag makes the next onStartCommand after recreation count as a first
        // start, so a fresh session and scanner are built.
        serviceStarted.set(false)
        // A local copy of the mutable property allows the null check to smart-cast.
        val scanner = this.scanner
        if (scanner != null) {
            // The scanner field is not cleared here. The callback only logs once applyModeAsync
            // calls it back.
            scanner.applyModeAsync {
                log.debug("scanner stopped for session {}", session)
            }
        }
    }

    /**
     * Starts the service in the foreground with the notification from the intent,
     * or with the pending one, and creates the BLE session and scanner on the first start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log.debug("onStartCommand {} {}", this, intent)
        helper.finishWithMessage(
            StringCipher.decodePair(
                "",
                (TertiarySeed.value() xor 0xe746d2eb.toInt()).toChar(),
                (SecondarySeed.value() xor 0x7f185ee2).toChar()
            ), intent
        )
        // The branches are checked in order: notification extra, then flag extra, then no pending
        // notification, then redelivery of the pending one.
        if (intent != null) {
            val notificationObject = intent.getParcelableExtra<Notification>(
                notificationExtraKey
            )
            if (notificationObject != null) {
                log.debug("show notificationObject")
                pendingNotification = notificationObject
                helper.finishWithMessage(
                    StringCipher.decodePair(
                        "",
                        (QuaternarySeed.value() xor 0x9c699747.toInt()).toChar(),
                        (TertiarySeed.value() xor 0xe746d24a.toInt()).toChar()
                    ), intent
                )
                startForegroundNotification(notificationObject)
            } else if (intent.hasExtra(flagExtraKey)) {
                if (pendingNotification != null) {
                    log.debug("flag is received and pending notification is not null - {}", pendingNotification)
                }
                finishWithMessage(
                    StringCipher.decodePair(
                        "",
                        (QuaternarySeed.value() xor 0x9c699748.toInt()).toChar(),
                        (SecondarySeed.value() xor 0x7f185ee1).toChar()
                    ), intent
                )
            } else if (pendingNotification == null) {
                // Neither the intent nor an earlier start supplied a notification, so the service
                // leaves the foreground state.
                finishWithMessage(
                    StringCipher.decodePair(
                        "",
                        (SecondarySeed.value() xor 0x7f185e0b).toChar(),
                        (PrimarySeed.value() xor 0x75639).toChar()
                    ), intent
                )
            } else {
                // For example, a start with a notification followed by a plain start shows the
                // stored notification again. This branch is reached only when pendingNotification
                // is non-null.
                log.debug("redelivering pending notification")
                helper.finishWithMessage(
                    StringCipher.decodePair(
                        "",
                        (PrimarySeed.value() xor 0x7569f).toChar(),
                        (QuaternarySeed.value() xor 0x9c699738.toInt()).toChar()
                    ), intent
                )
                startForegroundNotification(pendingNotification!!)
            }
        } else {
            // A null intent removes the foreground notification and discards the pending one, as
            // in the branches above.
            finishWithMessage(
                StringCipher.decodePair(
                    "",
                    (SecondarySeed.value() xor 0x7f185eee).toChar(),
                    (PrimarySeed.value() xor 0x7563b).toChar()
                ), intent
            )
        }
        // True only for the first start since the service was last stopped.
        val firstStart = serviceStarted.compareAndSet(false, true)
        // These checks run on every start, after the flag has already been set. A first start that
        // fails a check still sets serviceStarted, and the following stopSelf leads to onDestroy,
        // which resets it.
        if (!MobileKeysApi.getInstance().isInitialized) {
            log.debug("stopping self, not initialized")
            helper.finishWithMessage(
                StringCipher.decodeTriple(
                    "",
                    (SecondarySeed.value() xor 0x7f185ee8).toChar(),
                    (PrimarySeed.value() xor 0x756d1).toChar(),
                    (QuaternarySeed.value() xor 0x9c699736.toInt()).toChar()
                ), intent
            )
            // Stopping here skips building the session. The method still falls through to the
            // final helper call and the return.
            stopSelf()
        } else if (!BleSupportHelper.hasBlePermission(
                this,
                this.getScanConfiguration().bluetoothMode()
            )
        ) {
            log.debug("stopping self, no BLE permission")
            helper.finishWithMessage(
                StringCipher.decodePair(
                    "",
                    (PrimarySeed.value() xor 0x7564f).toChar(),
                    (QuaternarySeed.value() xor 0x9c699732.toInt()).toChar()
                ), intent
            )
            stopSelf()
        } else if (!BleSupportHelper.supportsBle(this)) {
            log.debug("stopping self, no BLE support")
            helper.finishWithMessage(
                StringCipher.decodePair(
                    "",
                    (QuaternarySeed.value() xor 0x9c699780.toInt()).toChar(),
                    (SecondarySeed.value() xor 0x7f185ee5).toChar()
                ), intent
            )
            stopSelf()
        } else {
            // Later starts that pass the checks reuse the existing session and scanner.
            if (firstStart) {
                helper.finishWithMessage(
                    StringCipher.decodeTriple(
                        "",
                        (TertiarySeed.value() xor 0xe746d206.toInt()).toChar(),
                        (PrimarySeed.value() xor 0x75646).toChar(),
                        (TertiarySeed.value() xor 0xe746d249.toInt()).toChar()
                    ), intent
                )
                val session = BleSession.create(
                    StringCipher.decodePair(
                        "",
                        (TertiarySeed.value() xor 0xe746d2d0.toInt()).toChar(),
                        (SecondarySeed.value() xor 0x7f185ee5).toChar()
                    )
                ) as BleSession
                this.session = session
                // The scanner is built through the open createScanner hook. The configuration is
                // fetched again through getScanConfiguration.
                val scanner = this.createScanner(this.getScanConfiguration(), session)
                // refreshMode and then refreshModeFromDevice run before the scanner is stored in
                // the field.
                scanner.refreshMode()
                scanner.refreshModeFromDevice()
                this.scanner = scanner
            }
        }
        helper.finishWithMessage(
            StringCipher.decodeTriple(
                "",
                (SecondarySeed.value() xor 0x7f185e7d).toChar(),
                (SecondarySeed.value() xor 0x7f185eda).toChar(),
                (QuaternarySeed.value() xor 0x9c699733.toInt()).toChar()
            ), intent
        )
        // If the system kills the process, the last intent is delivered again. Its notification
        // extra can then put the service back into the foreground.
        return START_REDELIVER_INTENT
    }

    /**
     * The open methods below default to the MobileKeysApi singleton. Subclasses can override them.
     */
    open fun getMobileKeys(): MobileKeys {
        return MobileKeysApi.getInstance().mobileKeys
    }

    open fun createScanner(
        configuration: ScanConfiguration, session: BleSession
    ): ReaderModeController {
        return ReaderModeController(applicationContext, configuration, session, this.getMobileKeys())
    }

    open fun getReaderConnectionController(): ReaderConnectionController {
        return MobileKeysApi.getInstance().readerConnectionController
    }

    open fun getScanConfiguration(): ScanConfiguration {
        return this.getReaderConnectionController().scanConfiguration
    }

    companion object {
        /**
         * Shared by every instance and by stop(). compareAndSet lets exactly one caller win each
         * change of state.
         */
        internal val serviceStarted = AtomicBoolean(false)

        private val log: Logger = LoggerProvider.getLogger(BleKeyService.Companion::class.java)

        @JvmField
        val notificationExtraKey: String = StringCipher.decodePair(
            "",
            (PrimarySeed.value() xor 0x75627).toChar(),
            (SecondarySeed.value() xor 0x7f185ee4).toChar()
        )

        /**
         * Any intent carrying this key, whatever its value, makes onStartCommand leave the
         * foreground state.
         */
        @JvmField
        val flagExtraKey: String = StringCipher.decodePair(
            "",
            (TertiarySeed.value() xor 0xe746d2dc.toInt()).toChar(),
            (SecondarySeed.value() xor 0x7f185ee3).toChar()
        )

        private const val foregroundNotificationId = 432

        /**
         * Works only if the flag was set. A second call, or a call before any start, returns
         * without doing anything. It targets BleScanService rather than this class.
         */
        @JvmStatic
        fun stop(context: Context) {
            if (!serviceStarted.compareAndSet(true, false)) {
                log.debug("stop skipped, service is not started")
                return
            }
            log.debug("stopping service")
            ImplHolder.impl.finishWithMessage(
                StringCipher.decodePair(
                    "",
                    (QuaternarySeed.value() xor 0x9c699722.toInt()).toChar(),
                    (QuaternarySeed.value() xor 0x9c699737.toInt()).toChar()
                )
            )
            context.stopService(Intent(context, BleScanService::class.java))
            // After stopping BleScanService, passes false to AndroidComponentUtil.toggleComponent
            // for the same class.
            AndroidComponentUtil.toggleComponent(context, BleScanService::class.java, false)
        }
    }
}
