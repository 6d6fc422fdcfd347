/*
 * Sends a visitor invitation to the backend with Retrofit's asynchronous enqueue and reports the
 * outcome through the caller's LiveData. On success the LiveData gets the parsed body. An HTTP
 * error or a network failure is logged both locally and to Crashlytics.
 */
package io.drasalio.app.mvvm.access.model

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object HidAccessApiRepository {
    fun sendInvitation(
        addVisitorRequest: AddVisitorRequest,
        context: Context,
        liveData: MutableLiveData<VisitorActionResponse?>
    ) {
        val call = DrasalioApi.service.inviteVisitors(addVisitorRequest)

        call.enqueue(object : Callback<VisitorActionResponse> {
            override fun onResponse(
                call: Call<VisitorActionResponse>,
                response: Response<VisitorActionResponse>
            ) {
                if (!response.isSuccessful){
                    Log.e("Send Invitation", "Response code: ${response.code()}")
                    FirebaseCrashlytics.getInstance().log("Visitors list error, response code ${response.code()}; message: ${response.body()?.localizedMessage}")
                }
                // This runs even for unsuccessful codes, where Retrofit's body() is null, so
                // observers see null for HTTP errors just as for network failures.
                liveData.value = response.body()

            }

            override fun onFailure(call: Call<VisitorActionResponse>, t: Throwable) {
                Log.e("Send Invitation", "Response NOT received from server: ${t.localizedMessage}")
                // recordException keeps the full stack trace, unlike the plain log message used
                // for HTTP errors.
                FirebaseCrashlytics.getInstance().recordException(t)
                liveData.value = null
            }
        })
    }
}
