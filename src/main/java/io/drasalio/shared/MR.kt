package io.drasalio.shared

import dev.icerock.moko.resources.FontResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Shared-module index of Android resources: each entry wraps an Android resource id so common code
 * can refer to a font, image, plural or string without touching R directly. Every id must exist in
 * the same module's R class, or the module fails to compile.
 */
object MR {
  /**
   * Fixed fingerprint of the resource set this object maps; it is private and nothing in this
   * object reads it, so it has no effect on lookups.
   */
  private val contentHash: String = "a4f3f670c3eee089c8201df95ce2b4da"

  /**
   * Container for the bundled font files. Every font declared here must also appear in values(),
   * since callers that walk the container see only that list.
   */
  object fonts : ResourceContainer<FontResource> {
    /**
     * Platform hook required by ResourceContainer; a default ResourcePlatformDetails carries no
     * extra data, so all lookups go through the wrapped R ids alone.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    public val roboto_semibold: FontResource = FontResource(R.font.roboto_semibold)

    public val roboto_medium: FontResource = FontResource(R.font.roboto_medium)

    public val roboto_bold: FontResource = FontResource(R.font.roboto_bold)

    public val roboto: FontResource = FontResource(R.font.roboto)

    public val barlow_semicondensed_regular: FontResource =
        FontResource(R.font.barlow_semicondensed_regular)

    public val barlow_semicondensed_semibold: FontResource =
        FontResource(R.font.barlow_semicondensed_semibold)

    public val barlow_semicondensed_bold: FontResource =
        FontResource(R.font.barlow_semicondensed_bold)

    /**
     * Lists every font property exactly once, seven in all. A new font property left out of this
     * list is still reachable by name but is skipped by any code that walks values().
     */
    override fun values(): List<FontResource> = listOf(
      roboto_semibold,
      roboto_medium,
      roboto_bold,
      roboto,
      barlow_semicondensed_regular,
      barlow_semicondensed_semibold,
      barlow_semicondensed_bold
    )
  }

  /**
   * Container for drawable icons and logos. Names follow the drawable file names unchanged, so a
   * renamed drawable needs the property and its values() entry renamed together.
   */
  object images : ResourceContainer<ImageResource> {
    /**
     * Default platform details; as with the other containers, the wrapped drawable id is all that
     * identifies each image.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    public val ic_share: ImageResource = ImageResource(R.drawable.ic_share)

    public val user: ImageResource = ImageResource(R.drawable.user)

    public val x_circle: ImageResource = ImageResource(R.drawable.x_circle)

    public val heart_empty: ImageResource = ImageResource(R.drawable.heart_empty)

    public val image_package: ImageResource = ImageResource(R.drawable.image_package)

    public val flexipass_logo: ImageResource = ImageResource(R.drawable.flexipass_logo)

    public val file_text_space: ImageResource = ImageResource(R.drawable.file_text_space)

    public val delivery_address: ImageResource = ImageResource(R.drawable.delivery_address)

    public val file_text: ImageResource = ImageResource(R.drawable.file_text)

    public val x: ImageResource = ImageResource(R.drawable.x)

    public val chevron_right: ImageResource = ImageResource(R.drawable.chevron_right)

    public val settings: ImageResource = ImageResource(R.drawable.settings)

    public val zap_space: ImageResource = ImageResource(R.drawable.zap_space)

    public val mail: ImageResource = ImageResource(R.drawable.mail)

    public val tool: ImageResource = ImageResource(R.drawable.tool)

    public val heart_full: ImageResource = ImageResource(R.drawable.heart_full)

    public val wifi: ImageResource = ImageResource(R.drawable.wifi)

    public val check_circle: ImageResource = ImageResource(R.drawable.check_circle)

    public val ic_package: ImageResource = ImageResource(R.drawable.ic_package)

    public val key_space: ImageResource = ImageResource(R.drawable.key_space)

    public val chevron_down: ImageResource = ImageResource(R.drawable.chevron_down)

    public val phone: ImageResource = ImageResource(R.drawable.phone)

    public val package_space: ImageResource = ImageResource(R.drawable.package_space)

    public val user_plus: ImageResource = ImageResource(R.drawable.user_plus)

    public val map_pin: ImageResource = ImageResource(R.drawable.map_pin)

    public val calendar: ImageResource = ImageResource(R.drawable.calendar)

    public val ic_copy: ImageResource = ImageResource(R.drawable.ic_copy)

    public val user_space: ImageResource = ImageResource(R.drawable.user_space)

    public val tool_space: ImageResource = ImageResource(R.drawable.tool_space)

    public val shopping_cart: ImageResource = ImageResource(R.drawable.shopping_cart)

    public val users: ImageResource = ImageResource(R.drawable.users)

    public val chevron_left: ImageResource = ImageResource(R.drawable.chevron_left)

    /**
     * Holds all thirty-two image properties in declaration order. The order has no meaning of its
     * own, but each property must appear once, since a duplicate would be returned twice to
     * callers that walk the list.
     */
    override fun values(): List<ImageResource> = listOf(
      ic_share,
      user,
      x_circle,
      heart_empty,
      image_package,
      flexipass_logo,
      file_text_space,
      delivery_address,
      file_text,
      x,
      chevron_right,
      settings,
      zap_space,
      mail,
      tool,
      heart_full,
      wifi,
      check_circle,
      ic_package,
      key_space,
      chevron_down,
      phone,
      package_space,
      user_plus,
      map_pin,
      calendar,
      ic_copy,
      user_space,
      tool_space,
      shopping_cart,
      users,
      chevron_left
    )
  }

  /**
   * Container for quantity strings. A PluralsResource is resolved against a count, so the text for
   * days_until_move varies with the number passed in rather than being one fixed string.
   */
  object plurals : ResourceContainer<PluralsResource> {
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    public val days_until_move: PluralsResource = PluralsResource(R.plurals.days_until_move)

    /**
     * Only one plural is declared, so values() returns a one-element list; it is never empty while
     * days_until_move exists.
     */
    override fun values(): List<PluralsResource> = listOf(
      days_until_move
    )
  }

  /**
   * Container for plain localized strings; each property resolves to the text for the current
   * locale through the wrapped id.
   */
  object strings : ResourceContainer<StringResource> {
    /**
     * Default platform details; the string id alone selects the text.
     */
    public override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Unlike the other three containers, this object does not override values() here, so whether
     * it can be walked as a list depends on the ResourceContainer default rather than on anything
     * declared in this file.
     */
    public val title_services: StringResource = StringResource(R.string.title_services)

    public val title_my_building: StringResource = StringResource(R.string.title_my_building)

    public val label_tenants: StringResource = StringResource(R.string.label_tenants)

    public val label_people: StringResource = StringResource(R.string.label_people)

    public val title_newsfeed: StringResource = StringResource(R.string.title_newsfeed)

    public val category_health: StringResource = StringResource(R.string.category_health)

    public val category_leisure: StringResource = StringResource(R.string.category_leisure)

    public val category_amenities: StringResource = StringResource(R.string.category_amenities)

    public val button_join: StringResource = StringResource(R.string.button_join)

    public val button_book: StringResource = StringResource(R.string.button_book)

    public val button_contact: StringResource = StringResource(R.string.button_contact)

    public val label_announcements: StringResource = StringResource(R.string.label_announcements)

    public val button_back: StringResource = StringResource(R.string.button_back)

    public val button_view_all: StringResource = StringResource(R.string.button_view_all)

    public val button_publish: StringResource = StringResource(R.string.button_publish)

    public val placeholder_title: StringResource = StringResource(R.string.placeholder_title)

    public val button_cancel: StringResource = StringResource(R.string.button_cancel)

    public val button_take_photo: StringResource = StringResource(R.string.button_take_photo)

    public val label_time_to: StringResource = StringResource(R.string.label_time_to)

    public val button_register: StringResource = StringResource(R.string.button_register)

    public val placeholder_email: StringResource = StringResource(R.string.placeholder_email)

    public val placeholder_password: StringResource = StringResource(R.string.placeholder_password)

    public val title_my_profile: StringResource = StringResource(R.string.title_my_profile)

    public val title_switch_space: StringResource = StringResource(R.string.title_switch_space)

    public val post_type_poll: StringResource = StringResource(R.string.post_type_poll)

    public val label_date_start: StringResource = StringResource(R.string.label_date_start)

    public val label_date_end: StringResource = StringResource(R.string.label_date_end)

    public val label_date_repeat: StringResource = StringResource(R.string.label_date_repeat)

    public val label_place_from: StringResource = StringResource(R.string.label_place_from)

    /**
     * Long names are wrapped onto a second line only for line length; the value is the same single
     * StringResource as the one-line entries.
     */
    public val label_date_repeat_never: StringResource =
        StringResource(R.string.label_date_repeat_never)

    public val label_date: StringResource = StringResource(R.string.label_date)

    public val label_date_repeat_day: StringResource =
        StringResource(R.string.label_date_repeat_day)

    public val title_registration: StringResource = StringResource(R.string.title_registration)

    public val button_dismiss: StringResource = StringResource(R.string.button_dismiss)

    public val title_error: StringResource = StringResource(R.string.title_error)

    public val error_email_empty: StringResource = StringResource(R.string.error_email_empty)

    public val error_password_mismatch: StringResource =
        StringResource(R.string.error_password_mismatch)

    public val error_server_error: StringResource = StringResource(R.string.error_server_error)

    public val title_select_building: StringResource =
        StringResource(R.string.title_select_building)

    public val button_ok: StringResource = StringResource(R.string.button_ok)

    public val title_enter_building_access_code: StringResource =
        StringResource(R.string.title_enter_building_access_code)

    public val error_invalid_code: StringResource = StringResource(R.string.error_invalid_code)

    public val button_done: StringResource = StringResource(R.string.button_done)

    public val placeholder_first_name: StringResource =
        StringResource(R.string.placeholder_first_name)

    public val placeholder_last_name: StringResource =
        StringResource(R.string.placeholder_last_name)

    public val placeholder_phone: StringResource = StringResource(R.string.placeholder_phone)

    public val label_public_profile: StringResource = StringResource(R.string.label_public_profile)

    public val title_success: StringResource = StringResource(R.string.title_success)

    public val error_first_name_empty: StringResource =
        StringResource(R.string.error_first_name_empty)

    public val error_last_name_empty: StringResource =
        StringResource(R.string.error_last_name_empty)

    public val error_no_posts: StringResource = StringResource(R.string.error_no_posts)

    public val error_no_items: StringResource = StringResource(R.string.error_no_items)

    public val button_leave: StringResource = StringResource(R.string.button_leave)

    public val error_title_empty: StringResource = StringResource(R.string.error_title_empty)

    public val error_description_empty: StringResource =
        StringResource(R.string.error_description_empty)

    public val title_edit_profile: StringResource = StringResource(R.string.title_edit_profile)

    public val button_logout: StringResource = StringResource(R.string.button_logout)

    public val label_participants: StringResource = StringResource(R.string.label_participants)

    public val button_save: StringResource = StringResource(R.string.button_save)

    /**
     * date_at is one of the few entries without a role prefix such as title_, label_ or button_,
     * so its role cannot be read from the name alone.
     */
    public val date_at: StringResource = StringResource(R.string.date_at)

    public val button_delete: StringResource = StringResource(R.string.button_delete)

    public val title_my_bookings: StringResource = StringResource(R.string.title_my_bookings)

    public val title_my_events: StringResource = StringResource(R.string.title_my_events)

    public val button_cancel_booking: StringResource =
        StringResource(R.string.button_cancel_booking)

    public val label_bio: StringResource = StringResource(R.string.label_bio)

    public val title_settings: StringResource = StringResource(R.string.title_settings)

    public val label_app_version: StringResource = StringResource(R.string.label_app_version)

    public val label_password_change: StringResource = StringResource(R.string.label_password_change)

    public val title_password_change: StringResource = StringResource(R.string.title_password_change)

    public val placeholder_new_password: StringResource =
        StringResource(R.string.placeholder_new_password)

    public val placeholder_old_password: StringResource =
        StringResource(R.string.placeholder_old_password)

    public val button_photo_search: StringResource = StringResource(R.string.button_photo_search)

    public val title_unsplash_search: StringResource =
        StringResource(R.string.title_unsplash_search)

    public val error_booking_overlaps: StringResource =
        StringResource(R.string.error_booking_overlaps)

    public val success_booking: StringResource = StringResource(R.string.success_booking)

    public val success_add_post: StringResource = StringResource(R.string.success_add_post)

    public val error_network_error: StringResource = StringResource(R.string.error_network_error)

    public val button_try_again: StringResource = StringResource(R.string.button_try_again)

    public val button_view_amenity_detail: StringResource =
        StringResource(R.string.button_view_amenity_detail)

    public val title_booking: StringResource = StringResource(R.string.title_booking)

    public val title_event: StringResource = StringResource(R.string.title_event)

    public val error_phone_invalid: StringResource = StringResource(R.string.error_phone_invalid)

    public val error_verification_code_invalid: StringResource =
        StringResource(R.string.error_verification_code_invalid)

    public val error_verification_code_expired: StringResource =
        StringResource(R.string.error_verification_code_expired)

    /**
     * nearby_buildings also carries no role prefix; the name is kept exactly as the resource id.
     */
    public val nearby_buildings: StringResource = StringResource(R.string.nearby_buildings)

    public val title_booking_confirmation: StringResource =
        StringResource(R.string.title_booking_confirmation)

    public val error_booking_cancel_limit: StringResource =
        StringResource(R.string.error_booking_cancel_limit)

    public val error_booking_before_now: StringResource =
        StringResource(R.string.error_booking_before_now)

    public val title_update_required: StringResource =
        StringResource(R.string.title_update_required)

    public val text_update_required: StringResource = StringResource(R.string.text_update_required)

    public val button_update: StringResource = StringResource(R.string.button_update)

    public val button_continue: StringResource = StringResource(R.string.button_continue)

    public val title_community: StringResource = StringResource(R.string.title_community)

    public val title_events: StringResource = StringResource(R.string.title_events)

    public val label_description: StringResource = StringResource(R.string.label_description)

    public val label_image: StringResource = StringResource(R.string.label_image)

    public val label_price: StringResource = StringResource(R.string.label_price)

    public val button_open: StringResource = StringResource(R.string.button_open)

    public val label_website: StringResource = StringResource(R.string.label_website)

    public val error_empty_value: StringResource = StringResource(R.string.error_empty_value)

    public val button_close: StringResource = StringResource(R.string.button_close)

    public val label_first_name: StringResource = StringResource(R.string.label_first_name)

    public val label_last_name: StringResource = StringResource(R.string.label_last_name)

    public val placeholder_search: StringResource = StringResource(R.string.placeholder_search)

    public val button_copy: StringResource = StringResource(R.string.button_copy)

    public val label_category: StringResource = StringResource(R.string.label_category)

    public val title_chat: StringResource = StringResource(R.string.title_chat)

    public val label_terms_private_mode: StringResource =
        StringResource(R.string.label_terms_private_mode)

    public val label_poll_ends_at: StringResource = StringResource(R.string.label_poll_ends_at)

    public val label_poll_ended: StringResource = StringResource(R.string.label_poll_ended)

    public val label_date_now: StringResource = StringResource(R.string.label_date_now)

    public val label_email: StringResource = StringResource(R.string.label_email)

    public val title_terms: StringResource = StringResource(R.string.title_terms)

    public val title_privacy: StringResource = StringResource(R.string.title_privacy)

    public val label_user_name: StringResource = StringResource(R.string.label_user_name)

    public val button_joined: StringResource = StringResource(R.string.button_joined)

    public val title_comments: StringResource = StringResource(R.string.title_comments)

    public val error_email_incorrect: StringResource =
        StringResource(R.string.error_email_incorrect)

    public val button_join_space: StringResource = StringResource(R.string.button_join_space)

    public val amenity_type_meeting_room: StringResource =
        StringResource(R.string.amenity_type_meeting_room)

    public val amenity_type_parking: StringResource = StringResource(R.string.amenity_type_parking)

    public val picker_today: StringResource = StringResource(R.string.picker_today)

    public val title_capacity: StringResource = StringResource(R.string.title_capacity)

    public val text_system_language: StringResource = StringResource(R.string.text_system_language)

    /**
     * booking_canceled keeps the resource id spelling as is, so the property name and the id in R
     * must stay in step.
     */
    public val booking_canceled: StringResource = StringResource(R.string.booking_canceled)

    public val error_cico_amenity_not_available: StringResource =
        StringResource(R.string.error_cico_amenity_not_available)

    public val label_event: StringResource = StringResource(R.string.label_event)

    public val label_amenity: StringResource = StringResource(R.string.label_amenity)

    public val button_end_reservation: StringResource =
        StringResource(R.string.button_end_reservation)

    /**
     * select_action_coupon has no standard role prefix; the name mirrors its resource id
     * unchanged.
     */
    public val select_action_coupon: StringResource = StringResource(R.string.select_action_coupon)

    public val button_view: StringResource = StringResource(R.string.button_view)

    public val title_my_calendar: StringResource = StringResource(R.string.title_my_calendar)

    public val button_my_calendar: StringResource = StringResource(R.string.button_my_calendar)

    public val button_edit: StringResource = StringResource(R.string.button_edit)

    public val label_feedback_category_cleaning: StringResource =
        StringResource(R.string.label_feedback_category_cleaning)

    public val label_poll_is_private: StringResource =
        StringResource(R.string.label_poll_is_private)

    public val error_event_before_now: StringResource =
        StringResource(R.string.error_event_before_now)

    public val button_yes: StringResource = StringResource(R.string.button_yes)

    public val button_no: StringResource = StringResource(R.string.button_no)

    public val button_add_photo: StringResource = StringResource(R.string.button_add_photo)

    public val button_change_photo: StringResource = StringResource(R.string.button_change_photo)

    /**
     * The action_ prefix appears only on action_open and action_reply, apart from the button_
     * entries, and the two groups are separate resources.
     */
    public val action_open: StringResource = StringResource(R.string.action_open)

    public val action_reply: StringResource = StringResource(R.string.action_reply)

    /**
     * The label_notification_ entries form a group with one string each for announcements, events,
     * community and comments.
     */
    public val label_notification_announcements: StringResource =
        StringResource(R.string.label_notification_announcements)

    public val label_notification_events: StringResource =
        StringResource(R.string.label_notification_events)

    public val label_notification_community: StringResource =
        StringResource(R.string.label_notification_community)

    public val title_vendor_services: StringResource =
        StringResource(R.string.title_vendor_services)

    public val label_notification_comments: StringResource =
        StringResource(R.string.label_notification_comments)

    public val label_filter_all_categories: StringResource =
        StringResource(R.string.label_filter_all_categories)

    public val button_filter: StringResource = StringResource(R.string.button_filter)

    public val label_important_contacts: StringResource =
        StringResource(R.string.label_important_contacts)

    /**
     * Last string entry. A new string needs both a resource in the Android strings file and a
     * property here, or common code cannot reach it.
     */
    public val title_amenities: StringResource = StringResource(R.string.title_amenities)
  }

}
