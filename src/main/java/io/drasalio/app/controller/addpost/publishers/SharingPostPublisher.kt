/*
 * Turns the input for a sharing post into a checked post draft. The validator checks category,
 * title and description in that order and returns the first Invalid result. Unlike the carpool
 * branch of JoinMeForPostPublisher, it needs no date or address. preparePostDraft copies title and
 * text and sets the image URL from a web picture only.
 */
package io.drasalio.app.controller.addpost.publishers

import android.app.Activity
import io.drasalio.app.controller.addpost.BasePostFragment
import io.drasalio.app.controller.addpost.PostCategory
import io.drasalio.app.controller.addpost.PostValidations
import io.drasalio.app.controller.addpost.PostValidator
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.view.components.PicturePickerViewComponent

class SharingPostPublisher(basePostFragment: BasePostFragment,

                           val category: PostCategory?,
                           val titleText: String,
                           val descriptionText: String,

                           pictureResult: PicturePickerViewComponent.PicturePickerResult?)
    : BasePostPublisher(basePostFragment, pictureResult) {

    /**
     * The getter builds a new validator on each access, and that validator reads the constructor
     * values when validate runs.
     */
    override val validator: PostValidator get() = (object: PostValidator {

        override fun validate(activity: Activity): PostValidator.ValidationResult {
            // The category is checked even though preparePostDraft never writes it to the draft.
            var validationResult = PostValidations.validateCategory(activity, category)
            if(validationResult == PostValidator.ValidationResult.Invalid) {
                return validationResult
            }

            validationResult = PostValidations.validateTitle(activity, titleText)
            if(validationResult == PostValidator.ValidationResult.Invalid) {
                return validationResult
            }

            validationResult = PostValidations.validateDescription(activity, descriptionText)
            if(validationResult == PostValidator.ValidationResult.Invalid) {
                return validationResult
            }

            return PostValidator.ValidationResult.Valid
        }
    })

    override fun preparePostDraft(postDraft: PostDraft): PostDraft {
        postDraft.title = titleText
        postDraft.text = descriptionText
        // A FILE_PATH picture or no picture gives a null imageUrl, replacing any URL on the
        // incoming draft.
        postDraft.imageUrl = if (pictureResult?.type == PicturePickerViewComponent.PicturePickerResultType.WEB_URL) pictureResult.data else null

        return postDraft
    }
}
