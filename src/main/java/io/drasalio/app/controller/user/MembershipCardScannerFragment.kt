package io.drasalio.app.controller.user

import android.util.Log
import android.widget.Toast

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.zxing.BarcodeFormat

import io.drasalio.app.controller.other.BaseScannerFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.BarcodeType
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.model.userbuilding.UserBuildingBarcodeUpdate
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment zum Scannen des Barcodes einer Gemeinschaft-Id.
 */
class MembershipCardScannerFragment : BaseScannerFragment() {

    override fun startAnalyticsTracking() = Analytics.startTracking(AnalyticsScreen.MEMBERSHIP_CARD_SCANNER)

    override fun endAnalyticsTracking() = Analytics.endTracking(AnalyticsScreen.MEMBERSHIP_CARD_SCANNER)

    override fun configureScanner(scanner: CodeScanner) {
        // Only CODE_39 is accepted, matching the type sent with the update; other formats are
        // never decoded.
        codeScanner.formats = arrayListOf(BarcodeFormat.CODE_39)
    }

    /* MARK: - Barcode gescannt */

    override val decodeCallbackImpl = DecodeCallback { result ->
        activity.runOnUiThread {

            // Barcode auslesen
            val barcode = result.text
            // Logged before the gate, so repeated decodes show up even when they are ignored.
            Log.d("MembershipCard", "Scanned Barcode: $barcode")

            // Barcode dekodiert. Überprüfe, ob Checking-Aktiviert.
            if (!checkingAllowed) return@runOnUiThread
            // Cleared before the request so further frames decoded while it runs do not send
            // duplicate updates; every failure path sets it back to true.
            checkingAllowed = false

            // Lade den aktualisierten Barcode auf den Server.
            updateMembershipCard(barcode, BarcodeType.CODE_39)
        }
    }

    /**
     * Aktualisiert den [membership card barcode][barcode]
     */
    private fun updateMembershipCard(barcode: String, barcodeType: BarcodeType) {

        // Überprüfe, ob ein Gebäude beim aktuellen Benutzer hinterlegt ist
        val userBuilding = User.current!!.userBuilding ?: run { checkingAllowed = true; codeScanner.startPreview(); return }

        // Erstelle Update-Objekt und Loading-Dialog
        val update = UserBuildingBarcodeUpdate(barcode, barcodeType)
        // Every response and failure path dismisses this dialog before doing anything else.
        val wrapper = activity.showProgressDialog()

        // Sende Request
        DrasalioApi.service.updateUserBuildingMembershipCard(userBuilding.id!!, update).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Blende den temporären Progress-Dialog wieder aus
                wrapper.dismiss()

                // Überprüfe, ob die Anfrage erfolgreich war
                when (response.code()) {
                    in 200.. 299 -> {
                        // Setze Barcode am Gebäude des Benutzers.
                        Log.d("MembershipCard", "Successfully set new Barcode: $barcode")
                        // Stored locally only after a 2xx reply, so the local barcode never
                        // differs from what the server accepted.
                        userBuilding.barcode = barcode
                        userBuilding.barcodeType = barcodeType

                        // Zeige Erfolgsmeldung.
                        Toast.makeText(activity, R.string.label_success, Toast.LENGTH_LONG).show()

                        // Kehre zum letzten Fragment zurück
                        activity.onBackPressed()
                    }
                    else -> {
                        // Any non-2xx code lands here; the code and error body go into the
                        // recorded exception for diagnosis.
                        val errorMessage = "Error updating membership card.\nError: (${response.code()})\n${response.errorBody()!!.string()}"
                        FirebaseCrashlytics.getInstance().recordException(IllegalStateException(errorMessage))
                        Log.e("MembershipCardScanner", errorMessage)
                        Utilities.displayAlert(activity, R.string.title_error, R.string.error_server_error)

                        // Starte Camera Preview neu
                        checkingAllowed = true
                        // Restarting the preview together with the reopened gate lets the user
                        // scan again after the alert.
                        codeScanner.startPreview()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Blende den temporären Progress-Dialog wieder aus
                wrapper.dismiss()

                // Zeige Fehlermeldung.
                t.message?.let { Log.e("MembershipCardScanner", it) }
                // Transport failures such as no connection come here, not to onResponse, and get a
                // network message instead of a server one.
                Utilities.displayAlert(activity, R.string.title_error, R.string.error_network_error)

                // Starte Camera Preview neu
                checkingAllowed = true
                codeScanner.startPreview()
            }
        })
    }
}
