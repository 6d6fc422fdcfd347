/*
 * Declares what a newsfeed data source offers its callers. Queries return LiveData for callers to
 * observe. Actions such as liking, joining an event or voting instead write their result into a
 * MutableLiveData that the caller passes in, and several of them also take a BaseFragment. Because
 * it extends Parcelable, an implementation can be written into a Parcel or Bundle.
 */
package io.drasalio.app.mvvm.newsfeed.models

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.newsfeed.jsonmodels.FilterTag
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem

/**
 * Interface for newsfeed functions
 */
interface NewsfeedModel : Parcelable {

    fun getNewsfeedCategories(): LiveData<List<FilterTag>>

    /**
     * Returns the same JoinLeaveEventAction type that joinEvent and leaveEvent accept, or null.
     */
    fun getLastEventAction(): JoinLeaveEventAction?


    fun deletePost(id: String, pos: Int, livedata: MutableLiveData<Boolean>, fragment: BaseFragment)

    fun unlikePost(id: String, livedataLiked: MutableLiveData<Boolean>)

    fun likePost(id: String, livedataLiked: MutableLiveData<Boolean>)

    /**
     * isLive defaults to false, so callers may leave it out, and the item this emits may be null.
     */
    fun getItemById(id: String, isLive: Boolean = false): LiveData<NewsfeedViewItem?>

    fun getFirebaseComments(id: String, liveData: MutableLiveData<String>, baseFragment: BaseFragment)

    fun joinEvent(eventAction: JoinLeaveEventAction, liveData: MutableLiveData<Boolean>)

    fun leaveEvent(eventAction: JoinLeaveEventAction, liveData: MutableLiveData<Boolean>)


    fun getNewsfeedList(off: Int, page: Int, category : ArrayList<CharSequence>): LiveData<ArrayList<NewsfeedViewItem>>

    fun pollVote(idAnswer: String, liveData: MutableLiveData<Boolean>, fragment: BaseFragment)

    fun getAuthorById(id: String, liveData: MutableLiveData<User?>, fragment: BaseFragment)

    fun getServiceProviderById(id: String, liveData: MutableLiveData<ServiceProviderProfile?>, fragment: BaseFragment)
}
