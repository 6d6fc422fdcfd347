/*
 * Implements the newsfeed model layer. List and item reads come from NewsfeedAPIRepository as
 * LiveData and are mapped through NewsfeedTransformMap, using the held ModuleFactory, into view
 * items. User actions (comment counts, author and provider lookups, join and leave, like, vote,
 * delete) call DrasalioApi or Firestore directly and report back by writing into MutableLiveData
 * that the caller supplies. Methods that take a fragment use it for a progress dialog, alerts or
 * listener cleanup. The last join or leave action is kept in memory, and only the module factory
 * survives parceling.
 */
package io.drasalio.app.mvvm.newsfeed.models

import android.Manifest
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.requests.JoinEventRequest
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.mvvm.newsfeed.jsonmodels.FilterTag
import io.drasalio.app.mvvm.newsfeed.modules.ModuleFactory
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction
import io.drasalio.app.mvvm.newsfeed.retrofit.NewsfeedAPIRepository
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem
import io.drasalio.drasalio2.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * Request codes; the calendar methods below pass the literals 2 and 3, which equal
 * REQUEST_CALENDAR_SAVE_EVENT and REQUEST_CALENDAR_REMOVE_EVENT.
 */
public const val EDIT_POST_REQUEST: Int = 1
public const val REQUEST_CALENDAR_SAVE_EVENT = 2
public const val REQUEST_CALENDAR_REMOVE_EVENT = 3

class NewsfeedModelImpl(
        val apiRepository: NewsfeedAPIRepository,
        val mModuleFactory: ModuleFactory
) : NewsfeedModel, Parcelable {
    /**
     * Holds the most recent list LiveData; each getNewsfeedList call replaces it with a freshly
     * mapped LiveData, so observers of an earlier result do not receive later pages.
     */
    private var mNewsfeedData: LiveData<ArrayList<NewsfeedViewItem>> = MutableLiveData()
    /**
     * Process-local broadcaster bound to the application context, used to announce deleted posts.
     */
    internal val mBroadcaster: LocalBroadcastManager = LocalBroadcastManager.getInstance(App.context)
    /**
     * Set by joinEvent and leaveEvent before their request is sent, so it holds the action even
     * when that request fails; it is not written to the parcel.
     */
    private var joinLeaveEventAction: JoinLeaveEventAction? = null

    override fun getNewsfeedList(offset: Int, page: Int, category: ArrayList<CharSequence>): LiveData<ArrayList<NewsfeedViewItem>> {
        // The map runs on each repository emission while the returned LiveData is observed, not
        // when this method returns.
        mNewsfeedData = apiRepository.getNewsfeedList(offset, page, category).map {
            // The transform result is cast to ArrayList<NewsfeedViewItem> without a check, so any
            // other list type throws ClassCastException at emission time.
            @Suppress("UNCHECKED_CAST")
            (NewsfeedTransformMap.getNewsfeedListViewItems(it, mModuleFactory) as ArrayList<NewsfeedViewItem>)
        }
        return mNewsfeedData
    }

    /**
     * isLive selects the live-item endpoint instead of the regular one; both go through the same
     * transform, whose result may be null.
     */
    override fun getItemById(id: String, isLive: Boolean): LiveData<NewsfeedViewItem?> {
        return if (isLive) {
            apiRepository.getNewsfeedLiveItem(id).map {
                NewsfeedTransformMap.getNewsfeedViewItem(it, mModuleFactory)
            }
        } else {
            apiRepository.getNewsfeedItem(id).map {
                NewsfeedTransformMap.getNewsfeedViewItem(it, mModuleFactory)
            }
        }
    }

    override fun getNewsfeedCategories(): LiveData<List<FilterTag>> {
        return apiRepository.getNewsfeedCategories()
    }

    /**
     * Listens to buildings/{current building id}/posts/{id} and pushes commentsCount as a string
     * into liveData on every snapshot; Building.current must be set, since the !! throws
     * otherwise.
     */
    override fun getFirebaseComments(id: String, liveData: MutableLiveData<String>, baseFragment: BaseFragment) {
        val firestore: CollectionReference = FirebaseFirestore.getInstance()
                .collection("buildings")
                .document(Building.current!!.id)
                .collection("posts")
        val firestoreListener = firestore.document(id).addSnapshotListener { snapshot, _ ->
            liveData.value = (snapshot?.get("commentsCount") as? Long ?: 0L).toString()
        }
        // The registration is handed to the fragment's autoReleaseOnStop, which ties the
        // listener's lifetime to that fragment rather than to this model.
        baseFragment.autoReleaseOnStop(firestoreListener)
    }

    override fun getAuthorById(id: String, liveData: MutableLiveData<User?>, fragment: BaseFragment) {
        val activity = fragment.activity as? MainActivity
        // The progress dialog appears only when the fragment is hosted by MainActivity; otherwise
        // loading is null and the dismiss call does nothing.
        val loading = activity?.showProgressDialog()
        DrasalioApi.service.getUser(id).process(User::class.java) { user, e ->
            loading?.dismiss()
            if (user != null) {
                liveData.value = user
            } else {
                FirebaseCrashlytics.getInstance().log("Error getting author of the post $id - ${e?.toString()}")
                if (e != null)
                    Toast.makeText(activity!!, e.localizedMessage, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(activity!!, R.string.error_server_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getServiceProviderById(id: String, liveData: MutableLiveData<ServiceProviderProfile?>, fragment: BaseFragment) {
        val activity = fragment.activity as? MainActivity
        val loading = activity?.showProgressDialog()
        // Same flow as getAuthorById, against the service provider display endpoint.
        DrasalioApi.service.getServiceProviderProfileDisplay(id, 5).process(ServiceProviderProfile::class.java) { user, e ->
            loading?.dismiss()
            if (user != null) {
                liveData.value = user
            } else {
                FirebaseCrashlytics.getInstance().log("Error getting service provider $id - ${e?.toString()}")
                if (e != null)
                    Toast.makeText(activity!!, e.localizedMessage, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(activity!!, R.string.error_server_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun getLastEventAction(): JoinLeaveEventAction? {
        return joinLeaveEventAction
    }

    override fun joinEvent(eventAction: JoinLeaveEventAction, liveDataJoined: MutableLiveData<Boolean>) {
        this.joinLeaveEventAction = eventAction
        // The closure gets the action, the joined flag and this model to handle the response; join
        // sends eventAction.eventId, while leaveEvent sends eventAction.itemId.
        DrasalioApi.service.joinEvent(eventAction.eventId, JoinEventRequest(null)).process(Unit::class.java, NewsfeedModelImplJoinEventClosure(eventAction, liveDataJoined, this))
    }

    override fun leaveEvent(eventAction: JoinLeaveEventAction, liveDataJoined: MutableLiveData<Boolean>) {
        this.joinLeaveEventAction = eventAction
        DrasalioApi.service.leaveEvent(eventAction.itemId).process(Unit::class.java, NewsfeedModelImplLeaveEventClosure(eventAction, liveDataJoined, this))
    }

    override fun likePost(id: String, livedataLiked: MutableLiveData<Boolean>) {
        // No progress dialog here; the closure gets the post id and the liked flag to report the
        // result.
        DrasalioApi.service.likePost(id).process(Unit::class.java, NewsfeedModelImplLikePostClosure(livedataLiked, id))
    }

    override fun unlikePost(id: String, livedataLiked: MutableLiveData<Boolean>) {
        DrasalioApi.service.unlikePost(id).process(Unit::class.java, NewsfeedModelImplUnlikePostClosure(livedataLiked, id))
    }
    
    override fun pollVote(idAnswer: String, liveData: MutableLiveData<Boolean>, fragment: BaseFragment) {
        val activity = fragment.activity as? MainActivity
        val loading = activity?.showProgressDialog()
        // Uses a plain Retrofit enqueue instead of process, so success is judged by the HTTP
        // status in NewsfeedModelImplPollVoteClosure.
        DrasalioApi.service.pollVote(idAnswer).enqueue(NewsfeedModelImplPollVoteClosure(loading, liveData, fragment))
    }

    override fun deletePost(id: String, pos: Int, livedata: MutableLiveData<Boolean>, fragment: BaseFragment) {
        val activity = fragment.activity as? MainActivity
        val loading = activity?.showProgressDialog()
        DrasalioApi.service.deletePost(id).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // Sends the deletion broadcast only on a successful HTTP response; livedata
                // carries the success flag.
                livedata.value = response.isSuccessful
                if (response.isSuccessful) {
                    // Receivers registered with LocalBroadcastManager for the "POST DELETED"
                    // action get pos under POST_POSITION to locate the removed row.
                    mBroadcaster.sendBroadcast(
                            Intent("POST DELETED")
                                    .also { it.putExtra("POST_POSITION", pos) }
                    )
                }
                loading?.dismiss()
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                loading?.dismiss()
                livedata.value = false
                // The fragment may no longer be attached when the failure arrives.
                fragment.context?.let {
                    Utilities.displayAlert(
                            it,
                            R.string.title_error,
                            R.string.error_network_error
                    )
                }
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        })
    }

    /**
     * save event to calendar
     */
    internal fun saveEventToCalendar(eventId: String, startDate: Date, duration: Long, recurrencePattern: String?, title: String, fragment: Fragment) {
        // Without calendar permission this call only requests it and saves nothing itself.
        if (!CalendarUtils.checkCalendarPermissions(fragment.requireContext())) {
            // request code 2: add event after permission is granted
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 2)
        } else {
            CalendarUtils.saveEventToCalendar(eventId, startDate, duration, recurrencePattern, title)
        }
    }

    internal fun removeEventFromCalendar(eventId: String, fragment: Fragment) {
        // As in saveEventToCalendar, the removal runs here only when checkCalendarPermissions
        // passes.
        if (!CalendarUtils.checkCalendarPermissions(fragment.requireContext())) {
            // request code 3: remove event after permission is granted
            fragment.requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 3)
        } else {
            CalendarUtils.removeEventFromCalendar(eventId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a leading Int 1 before the module factory; createFromParcel reads and discards it, so
     * both sides must keep the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        mModuleFactory.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsfeedModelImpl> = object : Parcelable.Creator<NewsfeedModelImpl> {
            override fun createFromParcel(parcel: Parcel): NewsfeedModelImpl {
                parcel.readInt()
                // Only the module factory is restored; the repository is the NewsfeedAPIRepository
                // object, and the list LiveData and last event action start empty.
                return NewsfeedModelImpl(NewsfeedAPIRepository, ModuleFactory.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<NewsfeedModelImpl?> {
                return arrayOfNulls(size)
            }
        }
    }
}
