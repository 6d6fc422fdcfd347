/*
 * The form is built in a fixed order. preDeclareComponents reads the post kind from the arguments.
 * declareManagedComponents then creates every component but adds only those the kind shows, and
 * setInitialManagerConfiguration lays the added ones out. Afterwards publishPost reads the
 * components, and onActivityResult routes picker results back to them by request code.
 * postTypeForUI must be set before declareManagedComponents runs, and every lateinit component is
 * assigned on every path there, so publishPost can read hidden components without an
 * uninitialized-property error.
 */
package io.drasalio.app.controller.addpost

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.addpost.AddPostActivity.Companion.ARG_POST_TYPE
import io.drasalio.app.controller.addpost.PostValidator.ValidationResult
import io.drasalio.app.controller.addpost.publishers.AnnouncementPostPublisher
import io.drasalio.app.controller.addpost.publishers.EventPostPublisher
import io.drasalio.app.controller.addpost.publishers.JoinMeForPostPublisher
import io.drasalio.app.controller.addpost.publishers.PostPublisher
import io.drasalio.app.controller.addpost.publishers.SharingPostPublisher
import io.drasalio.app.model.enums.AddPostType
import io.drasalio.app.model.enums.EventRepeat
import io.drasalio.app.model.model.post.PostDraft
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.view.components.BaseViewComponentsFragment
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.DateTimePickerViewComponent
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.LayoutEntry
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.app.view.components.PicturePickerViewComponent
import io.drasalio.app.view.components.PlaceChoiceViewComponent
import io.drasalio.app.view.components.SingleChoiceViewComponent
import io.drasalio.app.view.components.Space
import io.drasalio.app.view.components.TextInputViewComponent
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.drasalio2.R
import org.threeten.bp.LocalDateTime

/**
 * The form of a post (AddPostFragment makes a new one, EditPostFragment changes one): the kind of
 * post (ARG_POST_TYPE) decides its fields, and publishPost hands them to the publisher of that
 * kind, which checks them and publishes the post.
 * - announcement: title, text, picture;
 * - join-me-for: category, title, text, when, from, to (a carpool's date and places), picture;
 * - event: category, title, text, start, end, repetition, picture;
 * - sharing: category, title, text, picture.
 */
abstract class BasePostFragment : BaseViewComponentsFragment() {

	/** What the post is published as (its attributes on the server). */
	abstract val addPostType: AddPostType?

	/** The post or item being edited, or null for a new post. */
	abstract val existingPostDraft: PostDraft?

	lateinit var postTypeForUI: PostTypeForUI
		/**
		 * Only preDeclareComponents assigns it; subclasses can read it but not replace it.
		 */
		private set

	lateinit var categoryComponent: SingleChoiceViewComponent<PostCategory>
	lateinit var titleTextComponent: TextInputViewComponent
	lateinit var descriptionTextComponent: TextInputViewComponent
	lateinit var picturePickerComponent: PicturePickerViewComponent
	private lateinit var startDateComponent: DateTimePickerViewComponent
	private lateinit var endDateComponent: DateTimePickerViewComponent
	private lateinit var repeatComponent: SingleChoiceViewComponent<EventRepeat>
	private lateinit var fromPlaceComponent: PlaceChoiceViewComponent
	private lateinit var toPlaceComponent: PlaceChoiceViewComponent

	override fun preDeclareComponents(savedInstanceState: Bundle?) {
		super.preDeclareComponents(savedInstanceState)
		// requireArguments throws when the fragment has no arguments, and the cast throws on a
		// missing or differently typed value, so every caller must put a PostTypeForUI under
		// ARG_POST_TYPE.
		postTypeForUI = requireArguments().getSerializable(ARG_POST_TYPE) as PostTypeForUI
	}

	override fun declareManagedComponents(): ArrayList<ViewComponent> {
		val components = arrayListOf<ViewComponent>()
		// null for announcements means "no category field". The when is exhaustive, so a new
		// PostTypeForUI value will not compile here until it is given a list.
		val categories = when (postTypeForUI) {
			PostTypeForUI.ANNOUNCEMENT -> null
			PostTypeForUI.JOIN_ME_FOR -> listOf(PostCategory.CARPOOL, PostCategory.COWORKING, PostCategory.LUNCH, PostCategory.SPORTS)
			PostTypeForUI.EVENT -> listOf(PostCategory.SPORTS, PostCategory.EDUCATION, PostCategory.LEISURE)
			PostTypeForUI.SHARING -> listOf(PostCategory.OFFER, PostCategory.QUESTION, PostCategory.TIP)
		}
		// The component is built for announcements too, with no choices because of orEmpty(), so
		// the lateinit field is always set even when it is left off the form.
		categoryComponent = SingleChoiceViewComponent(
			COMPONENT_CATEGORY,
			getString(R.string.label_category),
			ArrayList(categories.orEmpty().map { SingleChoiceViewComponent.Choice(it, getString(categoryTitle(it))) })
		)
		if (categories != null) components.add(categoryComponent)
		// Title and text are added for every kind, right after the optional category, which fixes
		// their place on the form.
		titleTextComponent = TextInputViewComponent(COMPONENT_TITLE, getString(R.string.label_title),
			TextInputViewComponent.Options(100, true)).also { components.add(it) }
		descriptionTextComponent = TextInputViewComponent(COMPONENT_DESCRIPTION, getString(R.string.label_text),
			TextInputViewComponent.Options(1000, false)).also { components.add(it) }
		// Start, end, repeat and both place components are created for every kind but added only
		// below. The start label says "start" for events and "date" otherwise.
		startDateComponent = DateTimePickerViewComponent(COMPONENT_START, getString(
			if (postTypeForUI == PostTypeForUI.EVENT) R.string.label_post_start else R.string.label_date), false)
		// The fourth argument is fixed when the form is built: built at 10:15, it is 11:15. The
		// start component gets no such value.
		endDateComponent = DateTimePickerViewComponent(COMPONENT_END, getString(R.string.label_post_end), false,
			LocalDateTime.now().plusHours(1))
		repeatComponent = SingleChoiceViewComponent(COMPONENT_REPEAT, getString(R.string.label_date_repeat),
			ArrayList(EventRepeat.values().map { SingleChoiceViewComponent.Choice(it, getString(it.title)) }), true)
		// Each place component carries its own request code, which onActivityResult uses to send
		// the picked place back to it.
		fromPlaceComponent = PlaceChoiceViewComponent(COMPONENT_FROM, RESULT_FROM_PLACE, getString(R.string.label_post_from))
		toPlaceComponent = PlaceChoiceViewComponent(COMPONENT_TO, RESULT_TO_PLACE, getString(R.string.label_post_to))
		when (postTypeForUI) {
			// Join-me-for reuses the start component as its single date and never shows end or
			// repeat.
			PostTypeForUI.EVENT -> components.addAll(listOf(startDateComponent, endDateComponent, repeatComponent))
			PostTypeForUI.JOIN_ME_FOR -> components.addAll(listOf(startDateComponent, fromPlaceComponent, toPlaceComponent))
			else -> {}
		}
		// The picture is added last, so it ends the form. It takes this fragment's NavController
		// and Glide request manager, so the fragment must be hosted in a navigation graph when
		// components are declared.
		picturePickerComponent = PicturePickerViewComponent(
			COMPONENT_PICTURE, RESULT_PICTURE_PICKER, true, true,
			navController = findNavController(),
			glide = GlideApp.with(this)
		).also { components.add(it) }
		return components
	}

	override fun setInitialManagerConfiguration() {
		// Each added component is followed by a Divider, between an opening and a closing Space;
		// three components (an announcement) give eight entries.
		val entries = arrayListOf<LayoutEntry>(Space())
		componentsManager.components.forEach {
			entries.add(Component(it.key))
			entries.add(Divider())
		}
		entries.add(Space())
		componentsManager.setConfiguration(ManagerConfiguration(entries))
	}

	/**
	 * Nothing is wired between components: for example, choosing a category shows or hides no
	 * field.
	 */
	override fun registerDynamicBehavior() {

	}

	/** Checks the form with the publisher of this kind of post, then publishes it, or says what is wrong. */
	fun publishPost() {
		// Announcements never send a category even though the hidden component exists. For other
		// kinds, a category that was not chosen is passed on as null.
		val category = if (postTypeForUI == PostTypeForUI.ANNOUNCEMENT) null else categoryComponent.selectedChoice?.data
		val picture = picturePickerComponent.pickerResult
		val publisher: PostPublisher = when (postTypeForUI) {
			PostTypeForUI.ANNOUNCEMENT -> AnnouncementPostPublisher(this, titleTextComponent.input,
				descriptionTextComponent.input, picture)
			PostTypeForUI.JOIN_ME_FOR -> JoinMeForPostPublisher(this, category, titleTextComponent.input,
				descriptionTextComponent.input, startDateComponent.selectedDate, fromPlaceComponent.selectedAddress,
				toPlaceComponent.selectedAddress, picture)
			// Events read datepickerDate, while join-me-for reads selectedDate of the same start
			// component. A repetition that was not chosen becomes EventRepeat.NEVER.
			PostTypeForUI.EVENT -> EventPostPublisher(this, category, titleTextComponent.input,
				descriptionTextComponent.input, startDateComponent.datepickerDate, endDateComponent.datepickerDate,
				repeatComponent.selectedChoice?.data ?: EventRepeat.NEVER, picture)
			PostTypeForUI.SHARING -> SharingPostPublisher(this, category, titleTextComponent.input,
				descriptionTextComponent.input, picture)
		}
		// The validator gets the activity so that it can tell the user what is wrong; nothing else
		// happens here on Invalid, and publish runs only on Valid.
		if (publisher.validator.validate(requireActivity()) == ValidationResult.Valid) {
			publisher.publish()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Codes 41 to 43 send each result to the component that started the pick; any other code
		// is left to super, which has already run.
		when (requestCode) {
			RESULT_PICTURE_PICKER -> picturePickerComponent.handleActivityResult(resultCode, data)
			RESULT_FROM_PLACE -> fromPlaceComponent.handleActivityResult(requireActivity(), resultCode, data)
			RESULT_TO_PLACE -> toPlaceComponent.handleActivityResult(requireActivity(), resultCode, data)
		}
	}

	/**
	 * Maps each category to its label; CARPOOL, COWORKING and LUNCH reuse post-type strings, and
	 * the when must cover every PostCategory.
	 */
	private fun categoryTitle(category: PostCategory) = when (category) {
		PostCategory.CARPOOL -> R.string.post_type_carpool
		PostCategory.COWORKING -> R.string.post_type_space
		PostCategory.LUNCH -> R.string.post_type_lunch
		PostCategory.SPORTS -> R.string.category_sport
		PostCategory.EDUCATION -> R.string.category_education
		PostCategory.LEISURE -> R.string.category_leisure
		PostCategory.OFFER -> R.string.label_sharing_offer
		PostCategory.QUESTION -> R.string.label_sharing_question
		PostCategory.TIP -> R.string.label_sharing_tip
	}

	companion object {
		private const val COMPONENT_CATEGORY = "COMPONENT_CATEGORY"
		private const val COMPONENT_TITLE = "COMPONENT_TITLE"
		private const val COMPONENT_DESCRIPTION = "COMPONENT_DESCRIPTION"
		private const val COMPONENT_START = "COMPONENT_START"
		private const val COMPONENT_END = "COMPONENT_END"
		private const val COMPONENT_REPEAT = "COMPONENT_REPEAT"
		private const val COMPONENT_FROM = "COMPONENT_FROM"
		private const val COMPONENT_TO = "COMPONENT_TO"
		private const val COMPONENT_PICTURE = "COMPONENT_PICTURE"
		/**
		 * These codes only need to differ from each other and from other requests started by this
		 * fragment.
		 */
		private const val RESULT_PICTURE_PICKER = 41
		private const val RESULT_FROM_PLACE = 42
		private const val RESULT_TO_PLACE = 43
	}
}
