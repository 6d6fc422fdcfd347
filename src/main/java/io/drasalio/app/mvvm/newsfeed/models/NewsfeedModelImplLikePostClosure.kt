/*
 * Callback for NewsfeedModelImpl.likePost: livedataLiked becomes false on failure and true on
 * success. Only success tracks the like with the post id and offers a rating dialog.
 */
package io.drasalio.app.mvvm.newsfeed.models

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.rating.ReviewModule
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics

internal class NewsfeedModelImplLikePostClosure(private val livedataLiked: MutableLiveData<Boolean>,
                               private val id: String) : (Unit?, Exception?) -> Unit {

    override fun invoke(_data: Unit?, exception: Exception?) {
        if (exception != null) {
            livedataLiked.value = false
            // Log exception
            FirebaseCrashlytics.getInstance().log("Error while liking post $id - $exception")
        } else {
            val analyticsData = AnalyticsData().postId(id)
            Analytics.track(AnalyticsEvent.POST_LIKED, analyticsData)

            livedataLiked.value = true

            // The rating dialog appears only when an activity is current; otherwise the like still
            // completes with no prompt.
            BaseActivity.currentActivity?.let {
                ReviewModule.showRatingDialog(it as Activity)
            }
        }
    }

}
