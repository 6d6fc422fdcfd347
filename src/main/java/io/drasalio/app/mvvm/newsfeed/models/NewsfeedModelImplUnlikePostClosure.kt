/*
 * Callback for NewsfeedModelImpl.unlikePost and the reverse of the like closure. On failure
 * livedataLiked is restored to true; on success the unlike is tracked with the post id and the
 * flag becomes false. No rating dialog is shown here.
 */
package io.drasalio.app.mvvm.newsfeed.models

import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics

internal class NewsfeedModelImplUnlikePostClosure(private val livedataLiked: MutableLiveData<Boolean>,
                                 private val id: String) : (Unit?, Exception?) -> Unit {

    override fun invoke(_data: Unit?, exception: Exception?) {
        if (exception != null) {
            livedataLiked.value = true
            // Log exception
            FirebaseCrashlytics.getInstance().log("Error while unliking post $id - $exception")
        } else {
            val analyticsData = AnalyticsData().postId(id)
            Analytics.track(AnalyticsEvent.POST_UNLIKED, analyticsData)
            livedataLiked.value = false
        }
    }

}
