/*
 * Handles scanned QR codes that check a user in to or out of an amenity. Each decoded code is
 * checked for its host and its query parameters, then the amenity's reservation state is fetched.
 * A free amenity gets a check-in reservation and the app opens its info screen, while a reserved
 * one asks the user whether to end the reservation. The checkingAllowed flag stops a second check
 * from starting while one is pending, and most outcomes restart the camera preview so scanning can
 * go on.
 */
package io.drasalio.app.controller.booking

import android.net.Uri
import android.net.UrlQuerySanitizer

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat

import io.drasalio.app.controller.other.BaseScannerFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.enums.CICOReservationCheckResponseState
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.CICOReservationCheckResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.drasalio2.R

class AmenityQRScannerFragment: BaseScannerFragment()
{
    /**
     * Called by the scanner with each decoded result; the whole handler is moved onto the UI
     * thread because it shows dialogs, navigates and restarts the preview.
     */
    override val decodeCallbackImpl = DecodeCallback {
        activity!!.runOnUiThread {
            val uri = Uri.parse(it.text)

            if (uri.host != "workspace.example")
            {
                displayError(R.string.error_invalid_qr)
                codeScanner.startPreview()
            }
            else
            {
                // getValue returns null for a parameter that is absent, so a code missing either
                // id falls through to the else branch below.
                val uriParser = UrlQuerySanitizer(it.text)
                val buildingId = uriParser.getValue("buildingId")
                val amenityId = uriParser.getValue("amenityId")

                when
                {
                    buildingId != null && amenityId != null ->
                    {
                        // A scan that arrives while an earlier check is still pending is dropped
                        // without restarting the preview.
                        if (!checkingAllowed)
                        {
                            return@runOnUiThread
                        }
                        // Closing the gate before any request starts means repeated decodes of the
                        // same code cannot start parallel check-ins. The error paths below reopen
                        // it.
                        checkingAllowed = false

                        // Declared as var because the RESERVED branch replaces it with a new
                        // dialog once the user confirms.
                        var progressDialog = activity!!.showProgressDialog()

                        // The reservation state decides the path. FREE creates a check-in,
                        // RESERVED offers to end it, and a null state (no response) is shown as an
                        // error.
                        DrasalioApi.service.checkCheckInReservation(amenityId)
                            .process(CICOReservationCheckResponse::class.java) { response, error ->
                                when (response?.stateEnum)
                                {
                                    CICOReservationCheckResponseState.FREE ->
                                    {
                                        // Creates the check-in for this amenity in the building
                                        // taken from the QR code.
                                        DrasalioApi.service.createCheckInReservation(amenityId, buildingId)
                                            .process { _, error ->
                                                if (error != null)
                                                {
                                                    // Reopening the gate on failure lets the user scan
                                                    // the same code again right away.
                                                    checkingAllowed = true
                                                    displayError(error.localizedMessage)
                                                    codeScanner.startPreview()
                                                    progressDialog.dismiss()
                                                }
                                                else
                                                {
                                                    displayError(R.string.success_checked_in)
                                                    codeScanner.startPreview()

                                                    // After a successful check-in the amenity is fetched
                                                    // so that its info screen can be shown. Any error
                                                    // from this call is ignored.
                                                    DrasalioApi.service.getAmenity(amenityId)
                                                        .process(Amenity::class.java) { amenity, _ ->
                                                            progressDialog.dismiss()
                                                            // The scanner is popped before navigating, so going
                                                            // back from the info screen skips the scanner. If
                                                            // the amenity comes back null, only this pop
                                                            // happens.
                                                            findNavController().popBackStack()

                                                            if (amenity == null)
                                                            {
                                                                return@process
                                                            }

                                                            // Only the amenity is supplied. The price, invoice
                                                            // number and date arguments are passed as null.
                                                            val bundle = bundleOf(
                                                                "ARG_AMENITY" to amenity,
                                                                "ARG_AMENITY_PAYED_PRICE" to null,
                                                                "ARG_INVOICE_NUMBER" to null,
                                                                "ARG_DATE" to null)
                                                            findNavController().navigate(
                                                                R.id.amenityInfoFragment,
                                                                bundle,
                                                                navOptions)
                                                        }
                                                }
                                            }
                                    }

                                    // The progress dialog from the state check is dismissed before
                                    // the question is shown. A new one is created only if the user
                                    // answers yes.
                                    CICOReservationCheckResponseState.RESERVED ->
                                    {
                                        progressDialog.dismiss()
                                        MaterialAlertDialogBuilder(context!!)
                                            .setMessage(R.string.confirm_end_reservation)
                                            .setPositiveButton(R.string.button_yes) { _, _ ->
                                                progressDialog = activity!!.showProgressDialog()

                                                // Ending the reservation is the check-out. On
                                                // success the user gets the checked-out message and
                                                // leaves the scanner through onBackPressed.
                                                DrasalioApi.service.cancelCheckInReservation(amenityId)
                                                    .process { _, error ->
                                                        progressDialog.dismiss()
                                                        if (error != null)
                                                        {
                                                            checkingAllowed = true
                                                            displayError(error.localizedMessage)
                                                            codeScanner.startPreview()
                                                        }
                                                        else
                                                        {
                                                            displayError(R.string.success_checked_out)
                                                            codeScanner.startPreview()
                                                            activity!!.onBackPressed()
                                                        }
                                                    }
                                            }
                                            .setNegativeButton(R.string.button_no) { _, _ ->
                                                enableScanningAfterDelay()
                                            }
                                            .setOnDismissListener { enableScanningAfterDelay() }
                                            .show()
                                    }

                                    // No response object means the request failed. The error's
                                    // message is shown, and it may itself be null.
                                    null ->
                                    {
                                        checkingAllowed = true
                                        progressDialog.dismiss()
                                        displayError(error?.localizedMessage)
                                        codeScanner.startPreview()
                                    }
                                }
                            }
                    }
                    else ->
                    {
                        // The host matched but buildingId or amenityId is missing.
                        displayError(R.string.error_qr_without_amenity)
                        codeScanner.startPreview()
                    }
                }
            }
        }
    }

    /**
     * Marks the check-in screen as active for analytics under BOOKING_CHECK_IN.
     */
    override fun startAnalyticsTracking()
    {
        Analytics.startTracking(AnalyticsScreen.BOOKING_CHECK_IN)
    }

    /**
     * Closes the BOOKING_CHECK_IN analytics tracking started above.
     */
    override fun endAnalyticsTracking()
    {
        Analytics.endTracking(AnalyticsScreen.BOOKING_CHECK_IN)
    }

    /**
     * Limits decoding to QR codes, so other barcode formats never reach decodeCallbackImpl.
     */
    override fun configureScanner(scanner: CodeScanner)
    {
        codeScanner.formats = arrayListOf(BarcodeFormat.QR_CODE)
    }
}
