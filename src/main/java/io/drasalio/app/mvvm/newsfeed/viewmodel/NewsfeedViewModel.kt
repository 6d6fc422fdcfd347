/*
 * Exposes newsfeed data and actions to the UI by forwarding each data and action call to the
 * wrapped NewsfeedModel, which does all the loading and writing. Read calls return LiveData that
 * the model produces. Action calls take a MutableLiveData owned by the caller, which is handed to
 * the model to receive the outcome. The view model is also Parcelable and carries only the model,
 * so it can be rebuilt from a Parcel.
 */
package io.drasalio.app.mvvm.newsfeed.viewmodel

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.newsfeed.jsonmodels.FilterTag
import io.drasalio.app.mvvm.newsfeed.models.NewsfeedModel
import io.drasalio.app.mvvm.newsfeed.modules.actions.JoinLeaveEventAction
import io.drasalio.app.mvvm.newsfeed.viewitems.NewsfeedViewItem

class NewsfeedViewModel(private val newsfeedModel: NewsfeedModel) : ViewModel(), Parcelable {

    /**
     * The paging values and category list are passed through unchanged, and the model decides how
     * to apply them.
     */
    fun getNewsfeedList(off: Int, page: Int, category: ArrayList<CharSequence>): LiveData<ArrayList<NewsfeedViewItem>> =  newsfeedModel.getNewsfeedList(off, page, category)

    fun getNewsfeedPost(id: String, isLive: Boolean): LiveData<NewsfeedViewItem?> = newsfeedModel.getItemById(id, isLive)

    /**
     * This is a getter, so each read asks the model again instead of caching one LiveData.
     */
    val categories: LiveData<List<FilterTag>> get() = newsfeedModel.getNewsfeedCategories()

    fun getFirebaseComments(id: String, liveData: MutableLiveData<String>, baseFragment: BaseFragment) = newsfeedModel.getFirebaseComments(id, liveData, baseFragment)

    fun getAuthorById(id: String, liveData: MutableLiveData<User?>, fragment: BaseFragment) = newsfeedModel.getAuthorById(id, liveData, fragment)

    fun getServiceProviderById(id: String, liveData: MutableLiveData<ServiceProviderProfile?>, fragment: BaseFragment) =
        newsfeedModel.getServiceProviderById(id, liveData, fragment)

    /**
     * This is a getter, so it returns whatever the model holds at the moment of each read.
     */
    val lastEventAction: JoinLeaveEventAction? get() = newsfeedModel.getLastEventAction()

    /**
     * The caller observes liveData for the outcome that the model posts. The same pattern applies
     * to the leave, like, vote and delete calls below.
     */
    fun joinEvent(eventAction: JoinLeaveEventAction, liveData: MutableLiveData<Boolean>) =
        newsfeedModel.joinEvent(eventAction, liveData)

    fun leaveEvent(eventAction: JoinLeaveEventAction, liveData: MutableLiveData<Boolean>) =
        newsfeedModel.leaveEvent(eventAction, liveData)

    fun likePost(id: String, liveData: MutableLiveData<Boolean>) =
        newsfeedModel.likePost(id, liveData)

    fun unlikePost(id: String, liveData: MutableLiveData<Boolean>) =
        newsfeedModel.unlikePost(id, liveData)

    fun pollVote(idAnswer: String, liveData: MutableLiveData<Boolean>, fragment: BaseFragment) =
        newsfeedModel.pollVote(idAnswer, liveData, fragment)

    fun deletePost(id: String, pos: Int, liveData: MutableLiveData<Boolean>, fragment: BaseFragment) =
        newsfeedModel.deletePost(id, pos, liveData, fragment)

    override fun describeContents() = 0

    /**
     * Only the model is written, so createFromParcel must read exactly one Parcelable back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(newsfeedModel, flags)
    }

    companion object CREATOR : Parcelable.Creator<NewsfeedViewModel> {
        override fun createFromParcel(parcel: Parcel): NewsfeedViewModel {
            // This class's loader is used so the model's concrete Parcelable class can be found
            // while reading.
            return NewsfeedViewModel(parcel.readParcelable(NewsfeedViewModel::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<NewsfeedViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
