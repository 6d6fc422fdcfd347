/*
 * Base for post publishers, where a subclass supplies a validator and fills a draft. publish()
 * runs that fill on a copy of the existing draft, or on a new draft. It then hands the result and
 * any local picture path to PublishService, calling init before publish.
 */
package io.drasalio.app.controller.addpost.publishers

import io.drasalio.app.controller.addpost.AddPostActivity
import io.drasalio.app.controller.addpost.PostValidator
import io.drasalio.app.controller.addpost.service.PublishService
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.view.components.PicturePickerViewComponent

abstract class PostPublisher(val activity: AddPostActivity,
                             val addPostType: AddPostType?,
                             val existingPostDraft: PostDraft?,
                             val pictureResult: PicturePickerViewComponent.PicturePickerResult? = null) {

    abstract fun preparePostDraft(postDraft: PostDraft): PostDraft

    /**
     * publish() never consults this, so validating before publishing is up to the caller.
     */
    abstract val validator: PostValidator

    fun publish() {
        // Filling a copy leaves the existing draft object untouched if publishing does not follow
        // through.
        val postDraft = preparePostDraft(existingPostDraft?.copy() ?: PostDraft())
        // Only a FILE_PATH picture is passed as a path, and a WEB_URL picture travels in the draft
        // instead.
        val picturePath =
                if (pictureResult?.type == PicturePickerViewComponent.PicturePickerResultType.FILE_PATH) pictureResult.data
                else null

        PublishService.init(activity, postDraft, addPostType, picturePath)
        PublishService.publish()
    }
}
