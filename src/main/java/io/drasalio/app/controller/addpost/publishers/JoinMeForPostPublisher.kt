/*
 * Turns the input for a "join me for" post into a checked post draft, passing the fragment and
 * picture result on to BasePostPublisher. The validator checks category, title and description,
 * and for carpool posts also a future date, a from address and a to address. It stops at the first
 * Invalid result. preparePostDraft always copies title and text. It then adds the carpool time and
 * addresses, or for other categories a web image URL.
 */
package io.drasalio.app.controller.addpost.publishers

import android.app.Activity
import io.drasalio.app.controller.addpost.BasePostFragment
import io.drasalio.app.controller.addpost.PostCategory
import io.drasalio.app.controller.addpost.PostValidations
import io.drasalio.app.controller.addpost.PostValidator
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.PicturePickerViewComponent
import org.threeten.bp.LocalDateTime

class JoinMeForPostPublisher(basePostFragment: BasePostFragment,

                             val category: PostCategory?,
                             val titleText: String,
                             val descriptionText: String,

                             val whenDateTime: LocalDateTime?,

                             val fromAddress: Address?,

                             val toAddress: Address?,

                             pictureResult: PicturePickerViewComponent.PicturePickerResult?)
    : BasePostPublisher(basePostFragment, pictureResult) {

    /**
     * The getter builds a new validator object on every access, and that object reads the
     * constructor values.
     */
    override val validator: PostValidator get() = (object: PostValidator {

        override fun validate(activity: Activity): PostValidator.ValidationResult {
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

            // Non-carpool categories skip the date and address checks, so their null date or
            // addresses never fail validation.
            if (category == PostCategory.CARPOOL) {
                // A carpool post must carry a date here, because a null whenDateTime throws before
                // the check runs.
                validationResult = PostValidations.validateDateMustBeInFuture(activity, whenDateTime!!)
                if(validationResult == PostValidator.ValidationResult.Invalid) {
                    return validationResult
                }

                validationResult = PostValidations.validateFromAddress(activity, fromAddress)
                if(validationResult == PostValidator.ValidationResult.Invalid) {
                    return validationResult
                }

                validationResult = PostValidations.validateToAddress(activity, toAddress)
                if(validationResult == PostValidator.ValidationResult.Invalid) {
                    return validationResult
                }
            }
            return PostValidator.ValidationResult.Valid
        }
    })

    override fun preparePostDraft(postDraft: PostDraft): PostDraft {
        postDraft.title = titleText
        postDraft.text = descriptionText

        if (category == PostCategory.CARPOOL) {
            // Start and end come from the same instant, so any duration taken as end minus start
            // is zero for a carpool post.
            postDraft.startDate = whenDateTime?.let { Utilities.toDate(it) }
            postDraft.endDate = whenDateTime?.let { Utilities.toDate(it) }
            postDraft.toAddress = toAddress
            postDraft.fromAddress = fromAddress
        } else {
            // Only a WEB_URL picture becomes the image URL, and any other picture type or no
            // picture sets it to null.
            postDraft.imageUrl = if (pictureResult?.type == PicturePickerViewComponent.PicturePickerResultType.WEB_URL) pictureResult.data else null
        }

        return postDraft
    }
}
