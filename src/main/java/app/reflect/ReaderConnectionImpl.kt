/*
 * Implements the reader connection controller by delegating to a scan configuration, NFC
 * parameters and a network reader controller given at construction. Reader listing and opening go
 * through the scan configuration's root opening trigger, and network openings go through the
 * network reader controller. Card emulation is switched by enabling or disabling the HCE service
 * component. Bluetooth scanning runs through BleScanService, but a plain start waits until this
 * process is in the foreground and is retried on a lazily created handler. startScanning and
 * stopScanning both clear that handler's pending retries, so a retry from an earlier start never
 * fires later.
 */
package app.reflect

import android.app.ActivityManager
import android.app.Notification
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Process

import com.assaabloy.mobilekeys.api.ReaderConnectionController
import com.assaabloy.mobilekeys.api.ble.BleScanService
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader
import com.assaabloy.mobilekeys.api.ble.ScanConfiguration
import com.assaabloy.mobilekeys.api.ble.ServiceNotInForegroundException
import com.assaabloy.mobilekeys.api.hce.HceService
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.mobilekeys.api.network.NetworkReaderController
import com.assaabloy.mobilekeys.api.network.NfcTagNetworkReaderActivity
import com.assaabloy.mobilekeys.api.util.AndroidComponentUtil

import org.slf4j.Logger

/**
 * The default implementation of {@link ReaderConnectionController}.
 */
class ReaderConnectionImpl(
    context: Context,
    private val scanConfiguration: ScanConfiguration,
    private val nfcParameters: NfcParameters,
    private val networkReaderController: NetworkReaderController
) : ReaderConnectionController {
    /**
     * Holds the application context rather than the caller's, so keeping it for the object's whole
     * life does not keep an activity alive.
     */
    private val context = context.applicationContext
    /**
     * Created on first use, so it binds to the looper of the thread that first starts or stops
     * scanning, and every retry runs on that thread.
     */
    private val handler by lazy {
        Handler()
    }

    private val logger: Logger = LoggerRegistry.getLogger(ReaderConnectionImpl::class.java)

    /**
     * Returns true if the App is in foreground, false if it is in background.
     */
    private fun isAppInForeground(): Boolean {
        val activityManager = context.applicationContext.getSystemService(ActivityManager::class.java)
        val activitiesInfo = activityManager.runningAppProcesses
        // Finds this process among the running processes. Lower importance values mean more
        // visible, so a value at or below foreground counts. A null process list or no matching
        // entry gives false.
        return activitiesInfo?.firstOrNull {
                it.pid == Process.myPid()
            }?.importance?.let { it <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } ?: false
    }

    /**
     * Starts Bluetooth scanning if the App is in the foreground. Otherwise the start is
     * tried again after 200ms, as long as attempts are left.
     */
    private fun scheduleScan(attempts: Int) {
        if (isAppInForeground()) {
            BleScanService.startScanning(context)
        } else {
            // startScanning passes 3, so an app in the background is checked at 0, 200, 400 and
            // 600 ms. If the last check also fails, scanning is not started and nothing reports
            // it.
            if (attempts > 0) {
                handler.postDelayed({ scheduleScan(attempts - 1) }, 200)
            }
        }
    }

    override fun getScanConfiguration() = scanConfiguration

    override fun getNfcParameters() = nfcParameters

    override fun getNetworkParameters() = networkReaderController.networkConfiguration()

    override fun countReaders(): Int {
        // Counts the same list that listReaders returns, taken from the root opening trigger at
        // the time of the call.
        return scanConfiguration.getRootOpeningTrigger().listReaders().size
    }

    override fun disableHce() {
        AndroidComponentUtil.toggleComponent(context, HceService::class.java, false)
    }

    override fun disableNetworkOpeningsViaNfc() {
        NfcTagNetworkReaderActivity.setEnabled(false)
    }

    override fun enableHce() {
        AndroidComponentUtil.toggleComponent(context, HceService::class.java, true)
    }

    override fun enableNetworkOpeningsViaNfc() {
        NfcTagNetworkReaderActivity.setEnabled(true)
    }

    override fun isScanning(): Boolean {
        return AndroidComponentUtil.isServiceRunning(context, BleScanService::class.java)
    }

    override fun listReaders(): List<Reader> {
        return scanConfiguration.getRootOpeningTrigger().listReaders()
    }

    override fun openNetworkReader(readerEndpoint: String) {
        // Parses the endpoint string into a Uri before passing it on, with no other checks here.
        networkReaderController.openNetworkReader(Uri.parse(readerEndpoint))
    }

    override fun openReader(reader: Reader, openingType: OpeningType) {
        scanConfiguration.getRootOpeningTrigger().openReader(reader, openingType)
    }

    override fun startForegroundScanning(notification: Notification?) {
        // A foreground scan needs a notification to show, so null is rejected with
        // IllegalArgumentException instead of being passed on.
        if (notification != null) {
            BleScanService.startForegroundScanning(context, notification)
        } else {
            throw IllegalArgumentException(
                u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418("",
                    (u3aeu3aeu3aeu3b4u3aeu3aeu3ae.ЭЭ042DЭ042DЭ042D() xor 0x9c6997a1.toInt()).toChar(),
                    (u3aeu3b4u3aeu3aeu3aeu3aeu3ae.ЭЭЭ042DЭЭ042D() xor 0x7561f).toChar(),
                    (u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D() xor 0x7f185ee4).toChar())
            )
        }
    }

    override fun startScanning() {
        // Only a configuration that disallows background scanning takes the deferred start.
        // Otherwise ServiceNotInForegroundException is thrown and nothing is scheduled.
        if (!scanConfiguration.allowBackgroundScanning()) {
            // drop any pending retries before starting again
            handler.removeCallbacksAndMessages(null)
            // start now, with up to three retries while the App is in the background
            scheduleScan(3)
        } else {
            throw ServiceNotInForegroundException(
                u3acu3c3u3acu3c3u3c3u3acu3ac.И0418И0418ИИ0418("",
                    (u3aeu3b4u3b4u3aeu3aeu3aeu3ae.Э042DЭ042D042DЭ042D() xor 0xe746d28b.toInt()).toChar(),
                    (u3aeu3b4u3aeu3aeu3aeu3aeu3ae.ЭЭЭ042DЭЭ042D() xor 0x7563a).toChar())
            )
        }
    }

    override fun stopScanning() {
        // Clearing retries first keeps a pending scheduleScan from restarting the service after it
        // has been stopped.
        handler.removeCallbacksAndMessages(null)
        BleScanService.stopScanning(context)
    }

    /**
     * Returns the controller given at construction, the same one used for network openings and
     * network parameters.
     */
    fun getNetworkReaderController(): NetworkReaderController {
        return networkReaderController
    }

}
