/*
 * Handles a scanned QR code that points to a building. The decode callback checks the link's host
 * and its buildingId and accessCode query values. It then either switches to a building the
 * current user is already located in, or asks the API to join that building. Switching stores the
 * building id and an icon choice in Preferences and finishes the hosting activity with RESULT_OK,
 * while a successful join restarts the app from LoadingActivity. Invalid links show an error and
 * restart the camera preview, and a failed join re-enables scanning after a delay.
 */
package io.drasalio.app.controller.building

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.UrlQuerySanitizer

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.zxing.BarcodeFormat

import io.drasalio.app.controller.other.BaseScannerFragment
import io.drasalio.app.controller.login.LoadingActivity
import io.drasalio.core.common.Constants
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuilding
import io.drasalio.app.model.requests.BuildingJoinRequest
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.drasalio2.R

/**
 * the class used for scanning qr codes with building to locate at
 */
class BuildingQRScannerFragment : BaseScannerFragment() {
    /**
     * All handling runs inside runOnUiThread, since it shows errors and dialogs and starts or
     * finishes activities.
     */
    override val decodeCallbackImpl = DecodeCallback {
        activity.runOnUiThread {
            val url = Uri.parse(it.text)
            // Only links whose host is exactly drasalio.io are accepted; subdomains and other
            // hosts are rejected and the preview restarts for another scan.
            if (url.host != "drasalio.io") {
                displayError(R.string.error_invalid_qr)
                codeScanner.startPreview()
            } else {
                val sanitizer = UrlQuerySanitizer(it.text)

                val buildingId = sanitizer.getValue("buildingId")
                val accessCode = sanitizer.getValue("accessCode")

                if (buildingId == null || accessCode == null) {
                    displayError(R.string.error_qr_without_building)
                    codeScanner.startPreview()
                } else {
                    // Null when there is no current user, no locatedIn list, or no entry whose
                    // building id equals the scanned one; only a match takes the switch path
                    // without any API call.
                    val userBuilding: UserBuilding? = User.current?.locatedIn?.find { it.building?.id == buildingId }

                    if (userBuilding != null) {
                        // User is already in this building, simply switch to it
                        Analytics.track(AnalyticsEvent.BUILDING_SWITCHED, null)
                        Preferences.currentBuildingId = buildingId
                        // The building id is stored before the icon is chosen, and the caller then
                        // receives RESULT_OK.
                        handleAppChangingConfig(userBuilding.building)
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        // Join the building with the scanned access code
                        val progressDialog = activity.showProgressDialog()
                        DrasalioApi.service.joinBuilding(buildingId, BuildingJoinRequest(accessCode)).process<Unit> { _, e ->
                            progressDialog.dismiss()
                            if (e != null) {
                                e.printStackTrace()
                                displayError(e.localizedMessage)
                                // Unlike the link checks, which restart the preview at once, a
                                // failed join waits 2000 before scanning resumes.
                                enableScanningAfterDelay(2000)
                            } else {
                                // Because we're going to restart the app, we don't need to care about any
                                // other cases
                                Analytics.track(AnalyticsEvent.BUILDING_SWITCHED, null)
                                Preferences.currentBuildingId = buildingId
                                // The icon is set to "main" without the appIcon check that
                                // handleAppChangingConfig makes, since no Building object is at
                                // hand on this path.
                                Preferences.currentIcon = "main"
                                val intent = Intent(activity, LoadingActivity::class.java)
                                // Using CLEAR_TASK together with NEW_TASK clears the existing
                                // task, so LoadingActivity starts as the root of a fresh task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun startAnalyticsTracking() {
        Analytics.startTracking(AnalyticsScreen.BUILDING_JOIN_QR)
    }

    override fun endAnalyticsTracking() {
        Analytics.endTracking(AnalyticsScreen.BUILDING_JOIN_QR)
    }

    override fun configureScanner(scanner: CodeScanner) {
        // Restricts decoding to QR codes only.
        codeScanner.formats = arrayListOf(BarcodeFormat.QR_CODE)
    }

    /**
     * If need the ensure that the currentIcon will be correct after changing building
     */
    private fun handleAppChangingConfig(newBuilding: Building?) {
        // A null building, or an appIcon not listed in Constants.allIcons, gives "main"; a listed
        // icon sets the preference to the empty string.
        if (!Constants.allIcons.contains(newBuilding?.appIcon)) {
            Preferences.currentIcon = "main"
        } else {
            Preferences.currentIcon = ""
        }
    }
}
