/*
 * Collects an event's category, title, description, start and end times, repeat pattern and
 * optional picture. It validates them and writes them into a post draft. The validator runs four
 * checks in a fixed order and returns the first Invalid result. preparePostDraft then fills the
 * given draft in place and returns that same object.
 */
package io.drasalio.app.controller.addpost.publishers

import android.app.Activity
import io.drasalio.app.controller.addpost.BasePostFragment
import io.drasalio.app.controller.addpost.PostCategory
import io.drasalio.app.controller.addpost.PostValidations
import io.drasalio.app.controller.addpost.PostValidator
import io.drasalio.app.controller.addpost.PostValidator.ValidationResult
import io.drasalio.app.model.enums.EventRepeat
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.PicturePickerViewComponent
import org.threeten.bp.LocalDateTime

class EventPostPublisher(
  basePostFragment: BasePostFragment,
  val category: PostCategory?,
  val titleText: String,
  val descriptionText: String,
  val startDateTime: LocalDateTime,
  val endDateTime: LocalDateTime,
  val recurrencePattern: EventRepeat,
  pictureResult: PicturePickerViewComponent.PicturePickerResult?
) : BasePostPublisher(basePostFragment, pictureResult) {

  override val validator: PostValidator
    get() {
      return object : PostValidator {
        override fun validate(activity: Activity): ValidationResult {
          // Checks run in the order category, title, description, start time. Each return inside
          // let leaves validate early, so a later check runs only when the earlier ones were not
          // Invalid.
          PostValidations.validateCategory(activity, category)
                  .takeIf { it == ValidationResult.Invalid }
                  ?.let {
                    return it
                  }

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

          // Only startDateTime is passed to the future-date check.
          PostValidations.validateDateMustBeInFuture(activity, startDateTime)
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
    // Both LocalDateTime values go through Utilities.toDate before they are stored on the draft.
    postDraft.startDate = Utilities.toDate(startDateTime)
    postDraft.endDate = Utilities.toDate(endDateTime)
    postDraft.repeat = recurrencePattern
    // As in the announcement publisher, only a WEB_URL picture supplies imageUrl. Any other type,
    // or no picture, sets it to null.
    postDraft.imageUrl = pictureResult?.takeIf { it.type == PicturePickerViewComponent.PicturePickerResultType.WEB_URL }?.data
    return postDraft
  }
}
