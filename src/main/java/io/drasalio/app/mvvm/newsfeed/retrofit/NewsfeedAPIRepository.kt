/*
 * Fetches newsfeed items, live items, paged lists and filter categories through the shared
 * DrasalioApi service. Each method returns a fresh LiveData at once and fills it later from the
 * Retrofit enqueue callback, so callers must observe the returned instance rather than read it
 * straight away. Non-2xx responses log their status code to Logcat and Crashlytics, and transport
 * failures are recorded as non-fatal exceptions. In both cases the LiveData is left without a
 * value, so observers see no emission at all. The object keeps no state between calls, and each
 * call starts a new request.
 */
package io.drasalio.app.mvvm.newsfeed.retrofit

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.mvvm.newsfeed.jsonmodels.FilterTag
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedCategory
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedItem
import io.drasalio.app.mvvm.newsfeed.jsonmodels.NewsfeedList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository for newsfeed items
 */
object NewsfeedAPIRepository {

    /**
     * Returns an empty holder at once; it gets a value only when the request answers with a 2xx
     * status, and on any error it stays unset.
     */
    fun getNewsfeedItem(id: String): MutableLiveData<NewsfeedItem> {
        val newsfeedItem: MutableLiveData<NewsfeedItem> = MutableLiveData()

        DrasalioApi
            .service
            .getNewsfeedItem(itemId = id)
            .enqueue(object : Callback<NewsfeedItem> {
                override fun onResponse(call: Call<NewsfeedItem>,
                                        response: Response<NewsfeedItem>) {
                    if (response.isSuccessful) {
                        // Uses value rather than postValue, which LiveData allows only on the main
                        // thread; a successful response with no body still sets null.
                        newsfeedItem.value = response.body()
                    } else {
                        Log.e("Newsfeed item", "Response code: ${response.code()}")
                        // Crashlytics log only adds a breadcrumb to the next crash or non-fatal
                        // report; it does not record an event by itself.
                        FirebaseCrashlytics.getInstance().log("Newsfeed item error, response code ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<NewsfeedItem>, t: Throwable) {
                    Log.e("Newsfeed item", "Response NOT received from server: ${t.localizedMessage}")
                    // Transport failures such as timeouts, as well as response conversion errors,
                    // arrive here and are recorded as non-fatal exceptions.
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            })

        return newsfeedItem
    }

    /**
     * Same flow as getNewsfeedItem, but it calls the live-item endpoint and uses its own log tags.
     */
    fun getNewsfeedLiveItem(id: String): MutableLiveData<NewsfeedItem> {
        val newsfeedLiveItem: MutableLiveData<NewsfeedItem> = MutableLiveData()

        DrasalioApi
            .service
            .getNewsfeedLiveItem(itemId = id)
            .enqueue(object : Callback<NewsfeedItem> {
                override fun onResponse(call: Call<NewsfeedItem>,
                                        response: Response<NewsfeedItem>) {
                    if (response.isSuccessful) {
                        newsfeedLiveItem.value = response.body()
                    } else {
                        Log.e("Newsfeed live item",
                              "Response code: ${response.code()}")
                        FirebaseCrashlytics.getInstance().log("Newsfeed live item error, response code ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<NewsfeedItem>, t: Throwable) {
                    Log.e("Newsfeed live item",
                          "Response NOT received from server: ${t.localizedMessage}")
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            })

        return newsfeedLiveItem
    }

    /**
     * offset is sent as countN and page as pageN, and the category list becomes an optional
     * filter.
     */
    fun getNewsfeedList(offset: Int, page: Int, category: ArrayList<CharSequence>): MutableLiveData<NewsfeedList> {
        val newsfeedList: MutableLiveData<NewsfeedList> = MutableLiveData()

        // any blank category drops the whole filter
        var filterArray: ArrayList<String>? = arrayListOf()
        // Once filterArray is null, later add calls are skipped by ?., so ["a", " ", "b"] goes to
        // [a], then null, and stays null; an empty category list stays an empty list, not null.
        for (i in category) {
            if (i.isBlank()) {
                filterArray = null
                continue
            }
            filterArray?.add(i.toString())
        }

        DrasalioApi
            .service
            .getNewsfeedList(pageN = page, countN = offset, category = filterArray)
            .enqueue(object : Callback<NewsfeedList> {
                override fun onResponse(call: Call<NewsfeedList>,
                                        response: Response<NewsfeedList>) {
                    if (response.isSuccessful) {
                        newsfeedList.value = response.body()
                    } else {
                        Log.e("Newsfeed list", "Response code: ${response.code()}")
                        FirebaseCrashlytics.getInstance().log("Newsfeed list error, response code ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<NewsfeedList>, t: Throwable) {
                    Log.e("Newsfeed list", "Response NOT received from server: ${t.localizedMessage}")
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            })

        return newsfeedList
    }

    /**
     * Unlike the other methods, this checks the body for null and publishes only its filterTags
     * list, so a 2xx response with no body is logged as an error with its success code.
     */
    fun getNewsfeedCategories(): LiveData<List<FilterTag>> {
        val newsfeedCategories: MutableLiveData<List<FilterTag>> = MutableLiveData()

        DrasalioApi
            .service
            .getNewsfeedCategories()
            .enqueue(object : Callback<NewsfeedCategory> {
                override fun onResponse(call: Call<NewsfeedCategory>,
                                        response: Response<NewsfeedCategory>) {
                    if (response.isSuccessful && response.body() != null) {
                        newsfeedCategories.value = (response.body() as NewsfeedCategory).filterTags
                    } else {
                        Log.e("Newsfeed category", "Response code: ${response.code()}")
                        FirebaseCrashlytics.getInstance().log("Newsfeed category error, response code ${response.code()}")
                    }
                }

                override fun onFailure(call: Call<NewsfeedCategory>, t: Throwable) {
                    Log.e("Newsfeed category", "Response NOT received from server: ${t.localizedMessage}")
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            })

        return newsfeedCategories
    }
}
