/*
 * Wraps three visitor endpoints of DrasalioApi.service in asynchronous Retrofit calls and reports
 * each outcome through LiveData. getVisitorsList creates and returns its own LiveData, while
 * sendInvitation and cancelVisit write into one the caller supplies, so a caller can keep
 * observing a single instance across repeated actions. Each callback logs failures to Logcat and
 * Crashlytics before setting the value, and null on the LiveData stands for a request that
 * produced no usable body. Values are assigned with setValue, which relies on the callbacks
 * arriving on the main thread.
 */
package io.drasalio.app.mvvm.newsfeed.retrofit

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.mvvm.visitors.jsonmodels.AddVisitorRequest
import io.drasalio.app.mvvm.visitors.jsonmodels.SectionStatus
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorsList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object VisitorsApiRepository {
    /**
     * Returns an empty LiveData at once and fills it later from the callback, so callers must
     * observe it rather than read it right away. Each call starts a new request and a new holder,
     * so loading pages 1, 2 and 3 yields three independent LiveData objects.
     */
    fun getVisitorsList(hostId: String, filterStatus: SectionStatus, order:String, page: Int, count: Int): MutableLiveData<VisitorsList> {
        // The API receives the enum's value as sectionStatus, not the enum's name.
        val filterValue = filterStatus.value
        val visitorsList = MutableLiveData<VisitorsList>()

        DrasalioApi
                .service.getVisitorsList(hostId = hostId, page = page, count = count, direction = order, sectionStatus = filterValue).enqueue(object : Callback<VisitorsList> {
                    override fun onResponse(call: Call<VisitorsList>, response: Response<VisitorsList>) {
                        if (!response.isSuccessful) {
                            Log.e("Visitors list", "Response code: ${response.code()}")
                            FirebaseCrashlytics.getInstance().log("Visitors list error, response code: ${response.code()}; message: ${response.body()?.localizedMessage}")
                        }
                        // Retrofit leaves body() null for a non-2xx response, so an HTTP error
                        // reaches observers as null, the same as a failed request below.
                        visitorsList.value = response.body()
                    }

                    override fun onFailure(call: Call<VisitorsList>, t: Throwable) {
                        Log.e("Visitors list", "Response NOT received from server: ${t.localizedMessage}")
                        FirebaseCrashlytics.getInstance().recordException(t)
                        // Retrofit calls onFailure when no HTTP response was obtained or when
                        // handling the response threw.
                        visitorsList.value = null
                    }
                })
        return visitorsList
    }

    /**
     * Sets liveData once per call, from whichever callback runs.
     */
    fun sendInvitation(addVisitorRequest: AddVisitorRequest, context: Context, liveData: MutableLiveData<VisitorActionResponse>) {

        DrasalioApi
                .service.inviteVisitors(addVisitorRequest).enqueue(object : Callback<VisitorActionResponse> {
                    override fun onResponse(call: Call<VisitorActionResponse>, response: Response<VisitorActionResponse>) {
                        // On an HTTP error the error body is parsed into the same response type
                        // and posted. Observers then see the server's error payload instead of
                        // null, unless the error body is missing or unreadable.
                        if (!response.isSuccessful) {
                            Log.e("Send Invitation", "Response code: ${response.code()}")
                            // The error body is an OkHttp stream that can be consumed only once.
                            // Malformed JSON raises JsonParseException, which is turned into null
                            // so the callback does not crash. A missing error body also gives null
                            // through the safe calls.
                            val gsonErrorResponse: VisitorActionResponse? = try {
                                response.errorBody()?.charStream()?.let { Gson().fromJson(it, VisitorActionResponse :: class.java) }
                            } catch (e: JsonParseException) {
                                null
                            }
                            FirebaseCrashlytics.getInstance().log("Visitors list error, response code ${response.code()}; message: ${gsonErrorResponse?.localizedMessage}")
                            liveData.value = gsonErrorResponse
                        }
                        else {
                            liveData.value = response.body()
                        }
                    }

                    // Null on the LiveData means the request never got an HTTP response or the
                    // error body was unreadable. A readable HTTP error is delivered as a non-null
                    // response object instead.
                    override fun onFailure(call: Call<VisitorActionResponse>, t: Throwable) {
                        Log.e("Send Invitation", "Response NOT received from server: ${t.localizedMessage}")
                        FirebaseCrashlytics.getInstance().recordException(t)
                        liveData.value = null
                    }
                })
    }

    /**
     * An HTTP error here is not parsed from the error body, unlike in sendInvitation. Observers
     * therefore get null for both HTTP errors and failed requests and cannot tell them apart.
     */
    fun cancelVisit(visitId: String, liveData: MutableLiveData<VisitorActionResponse>) {

        DrasalioApi
            .service.cancelVisit(visitId).enqueue(object : Callback<VisitorActionResponse> {
                override fun onResponse(call: Call<VisitorActionResponse>, response: Response<VisitorActionResponse>) {
                    if (!response.isSuccessful) {
                        Log.e("Send Invitation", "Response code: ${response.code()}")
                        FirebaseCrashlytics.getInstance().log("Visitors list error, response code ${response.code()}; message: ${response.body()?.localizedMessage}")
                    }
                    // On success the server's parsed payload is delivered. It can still be null if
                    // the response body is empty.
                    liveData.value = response.body()
                }

                override fun onFailure(call: Call<VisitorActionResponse>, t: Throwable) {
                    Log.e("Send Invitation", "Response NOT received from server: ${t.localizedMessage}")
                    FirebaseCrashlytics.getInstance().recordException(t)
                    liveData.value = null
                }
            })
    }
}
