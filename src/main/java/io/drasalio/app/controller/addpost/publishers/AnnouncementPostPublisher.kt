/*
 * Checks an announcement's title and description, then copies them and an optional web picture
 * into a post draft. The validator stops at the first Invalid result, and preparePostDraft fills
 * the given draft in place and returns it.
 */
package io.drasalio.app.controller.addpost.publishers

import android.app.Activity
import io.drasalio.app.controller.addpost.BasePostFragment
import io.drasalio.app.controller.addpost.PostValidations
import io.drasalio.app.controller.addpost.PostValidator
import io.drasalio.app.controller.addpost.PostValidator.ValidationResult
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.view.components.PicturePickerViewComponent

class AnnouncementPostPublisher(
  basePostFragment: BasePostFragment,
  val titleText: String,
  val descriptionText: String,
  pictureResult: PicturePickerViewComponent.PicturePickerResult?
) : BasePostPublisher(basePostFragment, pictureResult) {

  override val validator: PostValidator
    get() {
      return object : PostValidator {
        override fun validate(activity: Activity): ValidationResult {

          // The return inside let leaves validate at once, so the description is checked only when
          // the title is not Invalid.
          PostValidations.validateTitle(activity, titleText)
                  .takeIf { it == ValidationResult.Invalid }
                  ?.let {
                    return it
                  }

          PostValidations.validateDescription(activity, descriptionText)
                  .takeIf { it == ValidationResult.Invalid }
                  ?.let {
                    return it
                  }

          return ValidationResult.Valid
        }
      }
    }

  override fun preparePostDraft(postDraft: PostDraft): PostDraft {
    postDraft.title = titleText
    postDraft.text = descriptionText
    // Only a WEB_URL picture supplies the URL, taken from its data. A picture of another type, or
    // no picture, sets imageUrl to null and replaces whatever the draft held.
    postDraft.imageUrl = pictureResult?.takeIf { it.type == PicturePickerViewComponent.PicturePickerResultType.WEB_URL }?.data
    return postDraft
  }
}
