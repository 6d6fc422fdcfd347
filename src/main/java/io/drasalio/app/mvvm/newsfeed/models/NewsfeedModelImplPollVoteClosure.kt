/*
 * Handles the Retrofit response to a poll vote. The progress dialog is dismissed in every outcome,
 * and a successful HTTP status sets liveData to true. A non-2xx status or a network failure shows
 * an error alert on the fragment's context and reports to Crashlytics.
 */
package io.drasalio.app.mvvm.newsfeed.models

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class NewsfeedModelImplPollVoteClosure(private val progressDialog: ProgressDialogWrapper?,
							  private val liveData: MutableLiveData<Boolean>,
							  private val fragment: BaseFragment) : Callback<ResponseBody?> {

	override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
		progressDialog?.dismiss()
		// The fragment may no longer be attached when the callback arrives.
		fragment.context?.let { Utilities.displayAlert(it, R.string.title_error, R.string.error_network_error) }
		FirebaseCrashlytics.getInstance().recordException(t)
	}

	override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
		progressDialog?.dismiss()
		// liveData is written only on success, so observers never receive a false value from this
		// callback.
		if (response.isSuccessful) {
			liveData.value = true
		} else {
			// A server error differs from a network failure only in the alert text and in logging
			// a line instead of recording an exception.
			fragment.context?.let { Utilities.displayAlert(it, R.string.title_error, R.string.error_server_error) }
			FirebaseCrashlytics.getInstance().log("Error during poll voting")
		}
	}

}
