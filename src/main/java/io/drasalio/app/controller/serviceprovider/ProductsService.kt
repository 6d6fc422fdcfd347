/*
 * Runs the network actions behind product screens: fetching a coupon code and showing it in a
 * copyable dialog, and sending a service request with a note. Both network calls show the
 * activity's progress dialog first and dismiss it on every response or failure, then report the
 * outcome with a dialog or toast. showSendRequestDialog only opens a text input dialog;
 * postServiceRequest takes the note as a plain argument.
 */
package io.drasalio.app.controller.serviceprovider

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.other.TextInputDialogFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.coupon.Coupon
import io.drasalio.app.model.model.serviceprovider.SupplierServiceRequest
import io.drasalio.drasalio2.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ProductsService {

    fun getCoupon(fragment: Fragment, ctaId: String) {
        // The fragment must be attached to a BaseActivity at call time, because the cast and the
        // progress dialog depend on it.
        val activity = fragment.activity as BaseActivity
        val wrapper = activity.showProgressDialog()
        DrasalioApi.service.getCoupon(ctaId).enqueue(object : Callback<Coupon> {
            override fun onResponse(call: Call<Coupon>, response: Response<Coupon>) {
                wrapper.dismiss()
                // The response can arrive after the fragment lost its view, so the dialog or toast
                // appears only while it is still added and has a view.
                if (fragment.view != null && fragment.isAdded) {
                    // Retrofit gives a null body for unsuccessful status codes, so a non-null body
                    // means a coupon whose value becomes the dialog title.
                    if (response.body() != null) {
                        MaterialAlertDialogBuilder(activity)
                            .setTitle(response.body()!!.value)
                            .setNegativeButton(R.string.button_dismiss, null)
                            .setPositiveButton(R.string.button_copy) { di, i ->
                                try {
                                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                    val clipData = ClipData.newPlainText("coupon", response.body()!!.value)
                                    clipboard.setPrimaryClip(clipData)
                                    Toast.makeText(activity, R.string.label_copied, Toast.LENGTH_SHORT).show()
                                } catch (e: Exception) {
                                    Toast.makeText(activity, R.string.error_server_error, Toast.LENGTH_SHORT).show()
                                }
                            }.show()
                    } else {
                        // Status 400 is reported as no coupons left; any other failure code, for
                        // example 500, gets the generic server error toast.
                        if (response.code() == 400) {
                            Toast.makeText(activity, R.string.error_no_coupons_left, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(activity, R.string.error_server_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Coupon>, t: Throwable) {
                wrapper.dismiss()
                Toast.makeText(activity, R.string.error_server_error, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun showSendRequestDialog(fragment: Fragment, dialogKey: String) {
        // The dialog is shown through the fragment's fragment manager and tagged with the dialog
        // class's simple name.
        val newFragment = TextInputDialogFragment.newInstance(fragment, dialogKey, null, R.string.button_send)
        newFragment.show(fragment.fragmentManager!!, TextInputDialogFragment::class.java.simpleName)
    }

    fun postServiceRequest(activity: BaseActivity, productId: String, note: String) {
        val request = SupplierServiceRequest(note)
        val wrapper = activity.showProgressDialog()
        // The response value is ignored: a non-null error shows its localized message in a long
        // toast, otherwise a short success toast.
        DrasalioApi.service.sendServiceRequest(productId, request).process { _, e ->
            wrapper.dismiss()
            if (e != null) {
                Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(activity, R.string.label_success, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
